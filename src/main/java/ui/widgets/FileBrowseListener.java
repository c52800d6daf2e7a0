package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

class FileBrowseListener implements ActionListener {
    
    private final LayoutContext owner;
    
    
    
    FileBrowseListener(LayoutContext owner) {
        this.owner = owner;
    }

    // ActionListener

    /**
     * Shows the chooser and stores the chosen path in the owner.
     */
    public void actionPerformed(ActionEvent evt) {
        ChooserHost fc = ChooserHosts.create(owner.optionItem, owner.fileChooser);
        // Syncing before the dialog opens makes it start near the path already typed.
        syncChooserDirectory(fc);
        File file = fc.chooseFile(owner.getDialogParent());
        if (file != null) {
            try {
                // A chosen file that does not exist is replaced by its parent directory, for
                // example a missing /data/new.txt stores /data.
                if (!file.exists())
                    file = file.getParentFile();
                owner.setValue(prefixFileProtocol(file.getCanonicalPath()));
                owner.setUndefined(false);
                owner.textField.requestFocus();
            } catch (IOException e) {
               ui.util.Log.log("file problem: " + e);
            }
        }
    }

    // completes a file URI by prefixing file://
    String prefixFileProtocol(String path) {
        if (Boolean.TRUE.equals(owner.getSettings().get(
                "FileOptionItem.prefixFileProtocol"))
                && !path.startsWith("file://") && path.trim().length() > 0) {
            path = "file://" + path;
        }
        return path;
    }
    
    String stripFileProtocol(String path) {
        if (Boolean.TRUE.equals(owner.getSettings().get(
                "FileOptionItem.prefixFileProtocol"))
                && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return path;
    }
    
    private void syncChooserDirectory(ChooserHost fc) {
        String path = stripFileProtocol(owner.textField.getText());
        // Empty text leaves the chooser's directory unchanged. A path that is not a directory is
        // replaced by its parent, for example /data/x.txt opens /data.
        if (path.length() > 0) {
            File file = new File(path);
            if (!file.isDirectory()) {
                file = file.getParentFile();
            }
            ChooserHosts.setCurrentDirectory(fc, file);
        }
    }
}
