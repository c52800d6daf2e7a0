package com.intellij.ide.K.G.G;

import javax.swing.JPanel;

/** A licence card over its session; the subclass creates its panel. */
abstract class Y<T> {
    private final T session;
    private final long key;

    Y(int keyHigh, T session, byte keyByte, int keyLow) {
        this.session = session;
        this.key = (long) keyHigh << 32 | (long) keyByte << 56 >>> 32 | (long) keyLow << 40 >>> 40;
    }

    abstract JPanel K_6(long key);
}
