package com.intellij.ide.K.Z;

/** The notifying component of a licence holder. */
class GN extends com.intellij.ide.K.L<Object> {
    private final com.intellij.ide.K.X state;
    private final long key;
    private final Ku owner;

    GN(com.intellij.ide.K.X state, long key, Ku owner) {
        this.state = state;
        this.key = key;
        this.owner = owner;
    }
}
