package com.intellij.ide.remote;

/**
 * An event of a survey step.
 */
public interface StepEvent {
}
