package com.intellij.ide.remote;

/**
 * A step that only informs.
 */
public interface InfoStep extends FlowStep {
}
