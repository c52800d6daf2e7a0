package com.intellij.ide.K.b;

import java.io.File;

/** The licence settings of one backend plug-in: the plug-in, the licence-server URL and the config dir. */
public class g {
    private final long key;
    private final X plugin;
    private final String serverUrl;
    private final File configDir;

    public g(long key, X plugin, String serverUrl, File configDir) {
        this.key = key;
        this.plugin = plugin;
        this.serverUrl = serverUrl;
        this.configDir = configDir;
    }
}
