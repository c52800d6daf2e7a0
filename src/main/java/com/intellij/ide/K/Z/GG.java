package com.intellij.ide.K.Z;

/** The guest component of a licence holder. */
class GG extends com.intellij.ide.K.L<Object> {
    private final long key;
    private final Ku owner;
    private final com.intellij.ide.K.X state;

    GG(long key, Ku owner, com.intellij.ide.K.X state) {
        this.key = key;
        this.owner = owner;
        this.state = state;
    }
}
