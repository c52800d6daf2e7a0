package com.intellij.ide.remote;

/**
 * A step presenting a list to select from.
 */
public interface SelectionPresenter extends FlowStep {
}
