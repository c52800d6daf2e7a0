package com.intellij.ide.remote;

/**
 * A step that follows the licence state.
 */
public interface FlowListener extends FlowStep {
}
