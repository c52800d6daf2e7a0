package com.intellij.ide.buttons;

/**
 * An error shown on a page, with its message.
 */
public interface ErrorContext {
  String getMessage();
}
