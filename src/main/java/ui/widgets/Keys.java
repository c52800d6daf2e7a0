package ui.widgets;

/** Editor setting keys of a value range and locale. */
final class Keys {
  static final String MIN_VALUE = "ItemEditor.minValue";
  static final String MAX_VALUE = "ItemEditor.maxValue";
  static final String LOCALE = "ItemEditor.locale";

  private Keys() {
  }
}
