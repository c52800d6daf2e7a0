package com.intellij.ide.remote;

/**
 * Holds the value read at branch points of the external links panel; it takes the normal path.
 */
final class FlowState {
  static int[] flags() {
    return null;
  }
}
