package com.intellij.ide.remote;

/**
 * A step that follows a session.
 */
public interface SessionListener extends FlowStep {
}
