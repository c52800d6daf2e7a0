package com.intellij.ide.K;

/** The licence store of one product descriptor. */
public class q {
    private final F owner;
    private final long key;

    public q(F owner, long key) {
        this.owner = owner;
        this.key = key;
    }
}
