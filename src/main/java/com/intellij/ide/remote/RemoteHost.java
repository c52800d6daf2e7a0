package com.intellij.ide.remote;

/**
 * The host the link actions open their pages for.
 */
public interface RemoteHost {
}
