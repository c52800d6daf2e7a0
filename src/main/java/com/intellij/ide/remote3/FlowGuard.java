package com.intellij.ide.remote3;

/**
 * Holds the flags read at branch points of the JSON reader; each takes the normal path.
 */
final class FlowGuard {
  static int primary() {
    return 1;
  }

  static int secondary() {
    return 0;
  }
}
