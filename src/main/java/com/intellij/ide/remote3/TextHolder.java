/*
 * Wraps a string and reads a field back by reflection, resolved by ArgumentPacker from a fixed
 * constant and the caller's key.
 */
package com.intellij.ide.remote3;

import com.jetbrains.codeWithMe.model.ArgumentPacker;

public class TextHolder {
  private final String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public String readText(long key) {
    try {
      return (String) ArgumentPacker.resolveField(7917031688740143330L, key).get(this);
    } catch (final Throwable t) {
      // Any failure, checked or not, propagates unwrapped.
      throw rethrow(t);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
