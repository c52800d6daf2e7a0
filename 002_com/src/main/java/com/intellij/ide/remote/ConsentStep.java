package com.intellij.ide.remote;

import java.util.concurrent.CompletionStage;

/**
 * A step asking for the user's consent: it fetches what is offered, and keeps which named options
 * are allowed.
 */
public interface ConsentStep extends PanelContext {
  CompletionStage<Void> fetchTips();

  void setFlag(long key, String name, boolean value);

  boolean hasFlag(String name, int keyHigh, byte keyMiddle, int keyLow);

  boolean isEnabled(int keyHigh, byte keyMiddle, int keyLow);
}
