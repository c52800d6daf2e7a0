package com.intellij.ide.remote4;

/**
 * Handles the licence-server connection of a client.
 */
interface ConnectionHandler {
}
