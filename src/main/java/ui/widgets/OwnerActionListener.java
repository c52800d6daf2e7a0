/*
 * On any action, asks the OwnerPanel to select its own current selection again, ignoring the event
 * itself.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerActionListener implements ActionListener {

    private final OwnerPanel owner;

    OwnerActionListener(OwnerPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.select(owner.getSelection());
    }
}
