package com.intellij.ide.remote;

/**
 * A value a licence session step publishes.
 */
public interface SessionValue {
}
