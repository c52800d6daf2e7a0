package com.intellij.ide.remote;

/**
 * A step of a wizard.
 */
public interface WizardStep extends FlowStep {
}
