package com.intellij.ide.bridge;

/**
 * Holds the flag read at a branch point of the in-memory store; it takes the normal path.
 */
final class ItemDescriptor {
  static int mode() {
    return 1;
  }
}
