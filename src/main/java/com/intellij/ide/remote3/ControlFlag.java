package com.intellij.ide.remote3;

/**
 * Holds the flag read at branch points of the machine-id helper; it takes the normal path.
 */
final class ControlFlag {
  static int current() {
    return 1;
  }
}
