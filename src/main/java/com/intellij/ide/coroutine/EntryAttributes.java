package com.intellij.ide.coroutine;

/**
 * The attributes of a stored licence entry.
 */
public interface EntryAttributes {
}
