package com.intellij.ide.K.G.G;

/** The sharing controller of a licence card, for its presenter. */
class K {
    private final com.intellij.ide.K.G.g presenter;
    private final long key;

    K(com.intellij.ide.K.G.g presenter, long key) {
        this.presenter = presenter;
        this.key = key;
    }
}
