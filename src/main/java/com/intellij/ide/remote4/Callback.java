package com.intellij.ide.remote4;

/**
 * Run when a licence-server call completes.
 */
public interface Callback {
  void runCallback(boolean status, long key);
}
