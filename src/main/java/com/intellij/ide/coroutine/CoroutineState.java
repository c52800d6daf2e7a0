package com.intellij.ide.coroutine;

/**
 * Holds the value read at a branch point of the certificate checker; it takes the normal path.
 */
public final class CoroutineState {
  public static String current() {
    return null;
  }
}
