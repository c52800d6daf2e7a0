package com.intellij.ide.remote;

/**
 * The status of a fetched step; its constants are reached by keyed lookups only.
 */
public enum StepStatus {
}
