package ui.widgets;

import javax.swing.JTextField;

/** Attribute keys and components shared by the item editors. */
final class ClassCache {
  /** Attribute holding an item's table cell editor. */
  static final String CELL_EDITOR = "OptionItem.cellEditor";

  private ClassCache() {
  }

  static JTextField createTextField() {
    return new JTextField();
  }
}
