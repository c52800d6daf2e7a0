package ui.widgets;

import javax.swing.JTable;

/** The option table. */
class ValueTable extends JTable {
  ValueTable(ValueTableModel model) {
    super(model);
  }
}
