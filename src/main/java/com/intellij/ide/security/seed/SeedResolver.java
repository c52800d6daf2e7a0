package com.intellij.ide.security.seed;

/**
 * Derives the per-class seed from two constants; {@link #resolve(long)} mixes in the class key.
 */
public final class SeedResolver {
  private final long seed;

  private SeedResolver(long seed) {
    this.seed = seed;
  }

  public static SeedResolver create(long high, long low, Object context) {
    return new SeedResolver(high ^ Long.rotateLeft(low, 17));
  }

  public long resolve(long key) {
    return (seed ^ key) & 0xFFFFFFFFFFFFL;
  }
}
