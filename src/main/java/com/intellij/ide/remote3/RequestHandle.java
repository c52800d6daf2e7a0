package com.intellij.ide.remote3;

/**
 * A licence-server request in flight; its answer is awaited with a timeout.
 */
public interface RequestHandle {
}
