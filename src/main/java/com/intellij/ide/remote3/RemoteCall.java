package com.intellij.ide.remote3;

/**
 * Sends requests to the licence server.
 */
public interface RemoteCall {
}
