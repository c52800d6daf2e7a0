package com.intellij.ide.remote3;

import java.util.Map;

/**
 * Strings looked up by key: a parsed JSON object keeps them in its map, a subclass may look them
 * up elsewhere.
 */
public class Parameter {
  final long seed;
  final Map<String, Object> values;

  public Parameter(long seed, Map<String, Object> values) {
    this.seed = seed;
    this.values = values;
  }

  protected Parameter() {
    this(0, Map.of());
  }

  public String callStringMethod(int high, byte middle, int low) {
    return localize((long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40);
  }

  public String localize(long key) {
    Object value = values.get(Long.toString(key));
    return value == null ? null : value.toString();
  }
}
