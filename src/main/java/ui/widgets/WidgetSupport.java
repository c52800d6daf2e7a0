package ui.widgets;

/** Marker for widget access constructors. */
final class WidgetSupport {
  private WidgetSupport() {
  }
}
