package ui.widgets;

import javax.swing.JTextField;

/** Shows a number with the editor's locale decimal point. */
class NumberFieldDelegate extends TextCellEditor.FieldDelegate {
  private final NumberCellEditor editor;

  NumberFieldDelegate(NumberCellEditor editor, JTextField field) {
    super(editor, field);
    this.editor = editor;
  }

  String format(Object value) {
    String s = NumberCellEditor.formatterOf(editor).formatObject(value, Double.class);
    return s != null ? s : "";
  }
}
