package com.intellij.ide.remote;

/**
 * An action of a notification: its name and what it does with the page's flow.
 */
public interface ActionHook {
  String getName();

  Handler getHandler();

  interface Handler {
    void processAction(Object flow);
  }
}
