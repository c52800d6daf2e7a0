package com.intellij.ide.remote;

/**
 * The role of a session participant; its constants are reached by keyed lookups only.
 */
public enum Role {
}
