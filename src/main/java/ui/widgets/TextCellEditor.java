package ui.widgets;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/** A cell editor over a text field, with a delegate that shows values as text. */
class TextCellEditor extends DefaultCellEditor {
  TextCellEditor() {
    super(ClassCache.createTextField());
  }

  /** Shows the value through {@link #format}; the editor value is the field's text. */
  static class FieldDelegate extends EditorDelegate {
    final JTextField field;

    FieldDelegate(DefaultCellEditor outer, JTextField field) {
      outer.super();
      this.field = field;
    }

    public void setValue(Object value) {
      field.setText(format(value));
    }

    public Object getCellEditorValue() {
      return field.getText();
    }

    String format(Object value) {
      return value == null ? "" : value.toString();
    }
  }
}
