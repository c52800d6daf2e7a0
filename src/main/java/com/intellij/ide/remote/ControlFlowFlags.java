package com.intellij.ide.remote;

/**
 * Holds the value read at branch points of the expiry check; it takes the normal path.
 */
final class ControlFlowFlags {
  static int[] get() {
    return null;
  }
}
