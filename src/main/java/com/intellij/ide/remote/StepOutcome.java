package com.intellij.ide.remote;

/**
 * The outcome of a step, with its state.
 */
public interface StepOutcome {
}
