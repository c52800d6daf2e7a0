package com.intellij.ide.K.Z;

/** One licensed plug-in of an attached product, with its licence settings. */
class G {
    private final long key;
    private final Kx owner;
    private final com.intellij.ide.K.b.X plugin;
    private final com.intellij.ide.K.b.g settings;

    G(long key, Kx owner, com.intellij.ide.K.b.X plugin, com.intellij.ide.K.b.g settings) {
        this.key = key;
        this.owner = owner;
        this.plugin = plugin;
        this.settings = settings;
    }
}
