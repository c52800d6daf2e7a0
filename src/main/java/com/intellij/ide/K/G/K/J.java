package com.intellij.ide.K.G.K;

/** Guard holder: null takes the normal path. */
final class J {
    private J() {
    }

    static int[] K() {
        return null;
    }
}
