package com.intellij.ide.remote3;

/**
 * Holds the flags read at branch points of the licence store and its listeners; each takes the
 * normal path.
 */
public class Session {
  public static int flag() {
    return 0;
  }

  public static int flowFlag() {
    return 0;
  }

  public static int branchFlag() {
    return 0;
  }

  public static int flowMode() {
    return 1;
  }

  public static int guard() {
    return 1;
  }

  public static int guardFlag() {
    return 1;
  }
}
