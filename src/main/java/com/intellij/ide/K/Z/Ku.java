package com.intellij.ide.K.Z;

import java.util.function.Supplier;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/** A licence object: the licence of one product or connection, checked by its subclass. */
public abstract class Ku {
    private final long key;
    private final b_ initial;

    protected Ku(long key, b_ initial) {
        this.key = key;
        this.initial = initial;
    }

    /** Guard holder: 0 takes the normal path. */
    public static int g() {
        return 0;
    }

    /** Guard holder: non-zero takes the normal path. */
    public static int G() {
        return 1;
    }

    public abstract com.intellij.ide.K.E K_4(long key);

    public abstract com.intellij.ide.K.q K_11(long key);

    public abstract String K_5(long key);

    public abstract com.intellij.ide.K.X K_7(long key);

    protected abstract boolean R(long key);

    protected abstract boolean q(long key);

    public abstract void K(com.intellij.ide.K.I connection, long key);

    protected abstract void g_3(long key);

    protected abstract void G_4(long key);

    /** The licence text for a product, from this licence object's notices. */
    public String K(com.intellij.ide.K.F product) {
        return K_4(key).K(key, product);
    }

    /** The licensing outcome, until a check has run: what the initial supplier gives. */
    public Deferred K_8(int keyHigh, byte keyByte, int keyLow) {
        return CompletableDeferredKt.CompletableDeferred(initial.get());
    }

    /** Stops the licence object; the subclass releases what it holds. */
    protected void Z_3(long key) {
    }
}
