package com.intellij.ide.remote;

/**
 * A step that forwards an action of the page.
 */
public interface ActionListener2 extends FlowStep {
  void dispatch(long key);
}
