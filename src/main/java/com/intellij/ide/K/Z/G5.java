package com.intellij.ide.K.Z;

/** The stand-by component of a licence holder. */
class G5 extends com.intellij.ide.K.L<Object> {
    private final com.intellij.ide.K.X state;
    private final long key;

    G5(com.intellij.ide.K.X state, long key) {
        this.state = state;
        this.key = key;
    }
}
