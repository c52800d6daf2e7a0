package com.intellij.ide.sharing.ui;

/**
 * Holds the value read at branch points of the share page; it takes the normal path.
 */
final class Messages2 {
  static String marker() {
    return null;
  }
}
