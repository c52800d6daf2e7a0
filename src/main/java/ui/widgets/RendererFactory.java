package ui.widgets;

/** Marker for renderer access constructors. */
final class RendererFactory {
  private RendererFactory() {
  }
}
