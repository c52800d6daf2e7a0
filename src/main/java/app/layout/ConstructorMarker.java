package app.layout;

/** Marker for access constructors. */
final class ConstructorMarker {
  private ConstructorMarker() {
  }
}
