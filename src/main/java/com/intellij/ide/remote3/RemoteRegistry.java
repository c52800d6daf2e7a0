package com.intellij.ide.remote3;

/**
 * The registry that the subscription tips and the lookups read from.
 */
public interface RemoteRegistry {
}
