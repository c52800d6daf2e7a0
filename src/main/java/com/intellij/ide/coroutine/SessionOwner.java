package com.intellij.ide.coroutine;

/**
 * What a licence session step belongs to.
 */
public interface SessionOwner {
}
