package ui.widgets;

import javax.swing.table.DefaultTableCellRenderer;

/** Renders an item's value as text; subclasses format it for the item's range. */
abstract class RangeRenderer extends DefaultTableCellRenderer {
  private final ui.format.ValueConverter converter;

  RangeRenderer(ui.format.ValueConverter converter) {
    this.converter = converter != null ? converter : new TextValueFormat(null);
  }

  public void configure(EditorItem field) {
  }

  String format(Object value) {
    return converter.formatObject(value, value == null ? Object.class : value.getClass());
  }

  protected void setValue(Object value) {
    setText(format(value));
  }
}
