package com.intellij.ide.remote;

/**
 * Stops following the values of a {@link FlowStep}.
 */
public interface Subscription {
  void cancel();
}
