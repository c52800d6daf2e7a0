package com.intellij.ide.remote3;

/**
 * The state of a licence session; its constants are reached by keyed lookups only.
 */
enum SessionState {
}
