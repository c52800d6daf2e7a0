package com.jetbrains.crypto;

/**
 * Holds the value read at branch points of the bean describer; it takes the normal path.
 */
final class ControlFlags {
  static String[] current() {
    return null;
  }
}
