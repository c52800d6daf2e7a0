package app.graph.layout;

/** Obfuscator guard holder; off, so its call sites take the normal path. */
final class Flags {
  static boolean enabled = false;

  private Flags() {
  }
}
