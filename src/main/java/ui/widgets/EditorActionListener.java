/*
 * Sends dialog button commands to an EditorDialog for one Editor, matching the command strings
 * OK_ACTION, CANCEL_ACTION, RESET_ACTION and APPLY_ACTION.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {
    private final Editor editor;
    private final EditorDialog dialog;

    EditorActionListener(EditorDialog dialog, Editor editor) {
        this.dialog = dialog;
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent event) {
        // accepted is cleared on every action and set to true only after a valid OK. An invalid OK
        // returns early and leaves the dialog open.
        dialog.accepted = false;
        String c = event.getActionCommand();
        if ("OK_ACTION".equals(c)) {
            if (dialog.isInputValid()) {
                dialog.apply(editor);
                dialog.accepted = true;
                dialog.close();
            } else {
                return;
            }
        }

        if ("CANCEL_ACTION".equals(c)) {
            dialog.close();
        }

        if ("RESET_ACTION".equals(c)) {
            dialog.reset(editor);
        }
        // Apply writes valid input to the editor but keeps the dialog open, and invalid input is
        // ignored.
        if ("APPLY_ACTION".equals(c)) {
            if (dialog.isInputValid()) {
                dialog.apply(editor);
            }
        }
    }
}
