package com.intellij.ide.remote.session;

/**
 * The status of a licence operation; its constants are reached by keyed lookups only.
 */
public enum OperationStatus {
}
