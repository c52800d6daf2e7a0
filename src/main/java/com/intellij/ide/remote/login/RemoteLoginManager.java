package com.intellij.ide.remote.login;

/**
 * Logs the user in and out of the account service.
 */
public interface RemoteLoginManager {
}
