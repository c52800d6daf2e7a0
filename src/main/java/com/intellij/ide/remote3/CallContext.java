package com.intellij.ide.remote3;

/**
 * The context a remote call runs in.
 */
public interface CallContext {
}
