package com.intellij.ide.K.G.K;

/** The base of a licence-dialog part shown in a place. */
abstract class Kr {
    private final com.intellij.ide.K.G.S place;
    private final long key;

    Kr(int keyHigh, com.intellij.ide.K.G.S place, byte keyByte, int keyLow) {
        this.place = place;
        this.key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    }
}
