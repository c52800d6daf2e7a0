package com.intellij.ide.remote;

/**
 * The steps a participant model is shown in.
 */
public interface StepContainer {
}
