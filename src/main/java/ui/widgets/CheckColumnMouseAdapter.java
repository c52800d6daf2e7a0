/*
 * Flips the selected state of an option when the mouse is pressed over column 0 of a ValueTable.
 * The constructor caches the table's first column, its model and its selection model. mousePressed
 * reads the OptionValue in the pressed row, and for a toggleable one it flips the value through
 * OptionWrapper, refires the table structure and reselects that row.
 */
package ui.widgets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

final class CheckColumnMouseAdapter extends MouseAdapter {

    final TableColumn column;
    final ValueTableModel model;
    final ListSelectionModel selection;

    private final ValueTable table;

    public CheckColumnMouseAdapter(ValueTable table) {
        this.table = table;
        column = table.getColumnModel().getColumn(0);
        model = (ValueTableModel) table.getModel();
        selection = table.getSelectionModel();
    }

    public void mousePressed(MouseEvent event) {
        if (0 == table.columnAtPoint(event.getPoint())) {
            int row = table.rowAtPoint(event.getPoint());
            OptionValue option = (OptionValue) model.getValueAt(row, 0);
            if (option.isToggleable()) {
                // isToggleable is the only check made before the cast to OptionWrapper.
                OptionWrapper t = (OptionWrapper) option;
                // After the full structure refresh the same row is selected again, so the pressed
                // row stays highlighted.
                t.setSelected(!t.isSelected());
                // rebuild the table after toggling
                model.fireTableStructureChanged();
                // preserve current selection
                selection.setSelectionInterval(row, row);
            }
        }
    }
}
