/*
 * Checkbox listener for a BooleanItemEditor that clears the undefined flag and fires a value
 * change from the opposite of the checkbox state to its current state.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {

    private final BooleanItemEditor owner;


    ToggleListener(BooleanItemEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.setUndefined(false);
        // The checkbox has already toggled when the action fires, so the old value is the
        // negation. For example, a box now checked reports old false and new true.
        owner.fireValueChange(Booleans.valueOf(!BooleanItemEditor.checkBoxOf(owner).isSelected()),
                Booleans.valueOf(BooleanItemEditor.checkBoxOf(owner).isSelected()));
    }
}
