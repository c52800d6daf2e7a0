package app.layout;

/** Marker for access constructors. */
final class ConfigTag {
  private ConfigTag() {
  }
}
