package com.intellij.ide.remote3;

/**
 * The licence server's answer to a request.
 */
public interface RemoteResponse {
}
