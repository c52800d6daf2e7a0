package com.intellij.ide.K.Z;

/** The watching component of a licence holder. */
class GO extends com.intellij.ide.K.L<Object> {
    private final com.intellij.ide.K.X state;
    private final long key;
    private final Ku owner;

    GO(int keyHigh, com.intellij.ide.K.X state, byte keyByte, int keyLow, Ku owner) {
        this.state = state;
        this.key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
        this.owner = owner;
    }
}
