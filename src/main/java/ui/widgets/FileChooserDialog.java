/*
 * Shows a wrapped JFileChooser in the mode set by its dialog type and returns the chosen file.
 */
package ui.widgets;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

final class FileChooserDialog implements ChooserHost {

    final JFileChooser chooser;

    FileChooserDialog(JFileChooser chooser) {
        this.chooser = chooser;
    }

    public File chooseFile(Component component) {
        // Cancel, close or error all return null; only APPROVE_OPTION yields the selected file.
        if (showChooser(component) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }

    private int showChooser(Component component) {
        switch (chooser.getDialogType()) {
        case JFileChooser.OPEN_DIALOG:
            return chooser.showOpenDialog(component);
        case JFileChooser.SAVE_DIALOG:
            return chooser.showSaveDialog(component);
        case JFileChooser.CUSTOM_DIALOG:
            // A custom dialog uses the chooser's own approve button text as its button label.
            return chooser.showDialog(component, chooser.getApproveButtonText());
        }
        // Any other dialog type falls back to an open dialog.
        return chooser.showOpenDialog(component);
    }
}
