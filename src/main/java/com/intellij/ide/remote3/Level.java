package com.intellij.ide.remote3;

/**
 * The logging level of a licence connection; its constants are reached by keyed lookups only.
 */
public enum Level {
}
