package com.intellij.ide.remote;

/**
 * A key for a value of type T that a step keeps. The static holds the value read at branch points
 * of the dispatcher; it takes the normal path.
 */
public final class Cell<T> extends ClientSecurityToken {
  public Cell() {
    super("Cell");
  }

  public static int[] probe() {
    return null;
  }
}
