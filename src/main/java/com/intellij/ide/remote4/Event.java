package com.intellij.ide.remote4;

/**
 * Told the kind of each licence-server answer.
 */
public interface Event {
  void onEvent(CardType type);
}
