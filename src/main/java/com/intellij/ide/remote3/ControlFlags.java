package com.intellij.ide.remote3;

/**
 * Holds the flag read at a branch point of the JSON helpers; it takes the normal path.
 */
final class ControlFlags {
  static int state() {
    return 1;
  }
}
