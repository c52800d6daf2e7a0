package com.intellij.ide.remote;

/**
 * A step that a page of the licence dialog shows.
 */
public interface PanelContext extends FlowStep {
}
