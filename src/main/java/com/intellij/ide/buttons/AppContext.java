package com.intellij.ide.buttons;

/**
 * Holds the flags read at branch points of the subscription tips panel; each takes the normal path.
 */
final class AppContext {
  static int flag() {
    return 1;
  }

  static int mode() {
    return 0;
  }
}
