package com.intellij.ide.remote.client;

/**
 * Whether the licence is taken from the host or from the guest; its constants are reached by keyed
 * lookups only.
 */
public enum InteractionMode {
}
