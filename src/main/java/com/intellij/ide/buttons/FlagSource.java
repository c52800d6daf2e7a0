package com.intellij.ide.buttons;

/**
 * Holds the flags read at branch points of the licence dialog; each takes the normal path.
 */
final class FlagSource {
  static int primary() {
    return 1;
  }

  static int secondary() {
    return 0;
  }
}
