package com.intellij.ide.buttons;

/**
 * Holds the flag read at a branch point of the segmented-button listener; it takes the normal path.
 */
final class FlowState {
  static int current() {
    return 0;
  }
}
