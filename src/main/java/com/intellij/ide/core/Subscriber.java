package com.intellij.ide.core;

/**
 * Receives the events a channel delivers.
 */
public interface Subscriber {
  void receive(Object source, int tscDelta, byte command, int event);
}
