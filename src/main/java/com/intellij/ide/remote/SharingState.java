package com.intellij.ide.remote;

/**
 * A step over the sharing state.
 */
public interface SharingState extends FlowStep {
}
