package com.intellij.ide.K.G.K;

import com.intellij.ide.K.Z.Ku;

/** The base of a licence link list: the manager, the product, its licence object and its link source. */
abstract class Ky extends Kr {
    private final com.intellij.ide.K.R manager;
    private final com.intellij.ide.K.F product;
    private final Ku licence;
    private final com.intellij.ide.K.e.R links;

    Ky(com.intellij.ide.K.R manager, com.intellij.ide.K.F product, int keyHigh, Ku licence,
            com.intellij.ide.K.e.R links, byte keyByte, com.intellij.ide.K.G.S place, int keyLow) {
        super(keyHigh, place, keyByte, keyLow);
        this.manager = manager;
        this.product = product;
        this.licence = licence;
        this.links = links;
    }

    /** Refills the list. */
    public abstract void D();
}
