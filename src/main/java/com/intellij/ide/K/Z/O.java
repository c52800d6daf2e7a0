package com.intellij.ide.K.Z;

/** The licence state handler of a product descriptor (the manager's) or of an attached product. */
class O extends com.intellij.ide.K.X {
    private final com.intellij.ide.K.F owner;
    private final long key;
    private final String reason;
    private final int context;

    O(long key, com.intellij.ide.K.F owner) {
        this(owner, key, null, 0);
    }

    O(com.intellij.ide.K.F owner, long key, String reason, int context) {
        this.owner = owner;
        this.key = key;
        this.reason = reason;
        this.context = context;
    }
}
