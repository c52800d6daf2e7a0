package ui.widgets;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/** Option rows: the value itself (check column), its label, and its "value" attribute. */
class ValueTableModel extends AbstractTableModel {
  private final List<OptionValue> rows;

  ValueTableModel(List<OptionValue> rows) {
    this.rows = rows;
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return 3;
  }

  public Object getValueAt(int row, int column) {
    OptionValue v = rows.get(row);
    return column == 0 ? v : column == 1 ? v.getLabel() : v.lookupAttribute("value");
  }

  boolean isToggleRow(int row) {
    return rows.get(row).isToggleable();
  }
}
