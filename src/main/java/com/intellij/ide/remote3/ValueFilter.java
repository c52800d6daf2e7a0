package com.intellij.ide.remote3;

/**
 * Selects the JSON values a reader keeps.
 */
public interface ValueFilter {
}
