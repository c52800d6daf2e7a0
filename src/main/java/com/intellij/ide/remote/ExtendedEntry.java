package com.intellij.ide.remote;

/**
 * A step showing an extended entry.
 */
public interface ExtendedEntry extends FlowStep {
}
