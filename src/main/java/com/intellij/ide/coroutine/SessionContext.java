package com.intellij.ide.coroutine;

/**
 * The context a licence session step runs in.
 */
public interface SessionContext extends SessionOwner {
}
