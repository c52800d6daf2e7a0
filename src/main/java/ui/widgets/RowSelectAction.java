/*
 * Moves a ValueTable's row selection one step backward or forward, with optional wrapping past
 * either end. actionPerformed acts only when the event source is a ValueTable. The target cell is
 * column 0 for toggle rows and column 2 for all other rows.
 */
package ui.widgets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RowSelectAction extends AbstractAction {

    final boolean backward;
    final boolean wrapAround;

    public RowSelectAction(boolean backward) {
        this(backward, false);
    }

    public RowSelectAction(boolean backward, boolean wrapAround) {
        this.backward = backward;
        this.wrapAround = wrapAround;
    }

    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
        if (source instanceof ValueTable) {
            moveSelection((ValueTable) source);
        }
    }

    private void moveSelection(ValueTable table) {
        int flag = PropertyItem.flowFlag;
        ValueTableModel model = (ValueTableModel) table.getModel();
        int selectedRow = table.getSelectedRow();
        // move backward
        if (backward) {
            // With no selection getSelectedRow is -1. With rows 0..4 and row 0 selected, a
            // backward move with wrapping goes to row 4 and without wrapping changes nothing,
            // provided flowFlag is zero.
            int index = selectedRow - 1;
            if (index < 0) {
                if (wrapAround) {
                    index = model.getRowCount() - 1;
                    // When PropertyItem.flowFlag is nonzero, a wrap returns without moving, and
                    // after a backward move the method goes on into the forward step.
                    if (flag != 0) {
                        return;
                    }
                }
                else {
                    return;
                }
            }
            table.changeSelection(index, model.isToggleRow(index) ? 0 : 2, false, false);
            // With flowFlag zero, a backward move ends here.
            if (flag == 0) {
                return;
            }
        }
        // move forward
        int index = selectedRow + 1;
        // With 5 rows and row 4 selected, a forward move gives 5, which wraps to 0 or, without
        // wrapping, leaves the selection as it is.
        if (index > model.getRowCount() - 1) {
            if (wrapAround) {
                index = 0;
                if (flag != 0) {
                    return;
                }
            }
            else {
                return;
            }
        }
        table.changeSelection(index, model.isToggleRow(index) ? 0 : 2, false, false);
    }
}
