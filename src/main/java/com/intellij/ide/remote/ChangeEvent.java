package com.intellij.ide.remote;

/**
 * A change of the licence state stored for a product: a record read from or written to a store.
 */
public interface ChangeEvent {
}
