package com.intellij.ide.codec;

/**
 * A handler bound to a key; subclasses say how to reset it.
 */
public abstract class BaseHandler {
  protected final Object key;
  protected final boolean availabilityCheckedAlready;

  protected BaseHandler(Object key, boolean availabilityCheckedAlready) {
    this.key = key;
    this.availabilityCheckedAlready = availabilityCheckedAlready;
  }

  public abstract void reset();
}
