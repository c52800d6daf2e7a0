package com.intellij.ide.remote;

/**
 * The scope a flow of licence steps runs in.
 */
public interface Scope {
}
