package com.intellij.ide.K.Z;

import java.util.function.Supplier;

/** The initial licensing outcome of a licence object. */
public final class b_ {
    private final Supplier<?> supplier;

    public b_(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    Object get() {
        return supplier.get();
    }
}
