package com.intellij.ide.remote.model;

/**
 * The registry a flow of licence steps reports its state to.
 */
public interface ClientRegistry {
}
