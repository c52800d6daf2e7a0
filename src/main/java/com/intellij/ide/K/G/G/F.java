package com.intellij.ide.K.G.G;

/** Guard holder: null takes the normal path. */
final class F {
    private F() {
    }

    static String K() {
        return null;
    }
}
