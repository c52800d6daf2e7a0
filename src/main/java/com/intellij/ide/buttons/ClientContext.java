package com.intellij.ide.buttons;

/**
 * The client a survey step is shown for.
 */
public interface ClientContext {
}
