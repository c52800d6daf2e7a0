package com.intellij.ide.remote3;

/**
 * The options a licence-server request is made with.
 */
public interface RemoteContext {
}
