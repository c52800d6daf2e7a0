package com.intellij.ide.remote;

/**
 * A step asking for the user's consent.
 */
public interface ConsentStep extends PanelContext {
}
