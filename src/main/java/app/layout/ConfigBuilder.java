package app.layout;

/** Marker for access constructors. */
final class ConfigBuilder {
  private ConfigBuilder() {
  }
}
