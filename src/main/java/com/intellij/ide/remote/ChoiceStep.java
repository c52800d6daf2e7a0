package com.intellij.ide.remote;

/**
 * A step offering a choice between options.
 */
public interface ChoiceStep extends FlowStep {
}
