package ui.widgets;

/** Property keys of an item's value range and locale. */
final class PropertyKeys {
  static final String MINIMUM = "PropertyItem.minimum";
  static final String MAXIMUM = "PropertyItem.maximum";
  static final String LOCALE = "PropertyItem.locale";

  private PropertyKeys() {
  }
}
