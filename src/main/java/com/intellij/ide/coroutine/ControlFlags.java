package com.intellij.ide.coroutine;

/**
 * Holds the flags read at branch points of the coroutine bodies; each takes the normal path.
 */
final class ControlFlags {
  static boolean bypass() {
    return false;
  }

  static boolean labelCheck() {
    return true;
  }
}
