package com.intellij.ide.K;

import kotlinx.coroutines.Deferred;

/** The licence manager: the licence objects of the product and of each connection. */
public abstract class R {
    public abstract Iterable K_3(long key);

    public abstract boolean Z(long key);

    public abstract void K(String first, String second, long key, J listener);

    public abstract void K(I item, long key);

    public abstract E K_4(long key);

    public abstract q K_11(long key);

    public abstract String K_5(long key);

    public abstract X K_7(long key);

    public abstract Deferred K_8(int keyHigh, byte keyByte, int keyLow);
}
