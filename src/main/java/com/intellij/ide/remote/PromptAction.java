package com.intellij.ide.remote;

/**
 * An action offered with a notification.
 */
public interface PromptAction {
}
