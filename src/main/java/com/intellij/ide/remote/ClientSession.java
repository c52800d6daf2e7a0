package com.intellij.ide.remote;

/**
 * A step showing a session's external links.
 */
public interface ClientSession extends FlowStep {
  void refresh();
}
