package com.intellij.ide.coroutine;

/**
 * Describes the connection a licence session was opened over.
 */
public interface ConnectionInfo {
}
