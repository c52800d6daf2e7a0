package ui.widgets;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

class FileCellEditor extends AbstractCellEditor implements
        TableCellEditor, EditorItemHolder {
    
    
    private FileEditorPanel editorPanel;

    /**
     * Converts the incoming cell value to the text shown in the field.
     */
    private ui.format.ValueConverter valueConverter = new TextValueFormat(null);

    /**
     * Must be set before editing: the prefix helpers, isSelectTextOnFocus and showChooserDialog
     * dereference it without a null check.
     */
    private EditorItem item;

    /**
     * Weak, so the editor does not keep the table reachable. It is set on each edit start and read
     * when placing the chooser dialog, where it can yield null.
     */
    WeakReference tableRef;
    

    FileCellEditor() {
        super();
        this.editorPanel = new FileEditorPanel();
        editorPanel.getTextField().addActionListener(
                new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                fireEditingStopped();
            }
        });
        editorPanel.getBrowseButton().addActionListener(
                new BrowseListener(this));
    }

    String addFilePrefix(String path) {
        if (Boolean.TRUE.equals(getItem().getSettings()
                .get("FileOptionItem.prefixFileProtocol"))
                && !path.startsWith("file://") && path.trim().length() > 0) {
            path = "file://" + path;
        }
        return path;
    }
    
    String stripFilePrefix(String path) {
        if (Boolean.TRUE.equals(getItem().getSettings()
                .get("FileOptionItem.prefixFileProtocol"))
                && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        return path;
    }

    // EditorItemHolder

    public EditorItem getItem() {
        return item;
    }

    public void setItem(EditorItem item) {
        this.item = item;
    }
    
    
    // AbstractCellEditor

    public Object getCellEditorValue() {
        return editorPanel.getTextField().getText();
    }

    // TableCellEditor

    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        tableRef = new WeakReference(table);
        editorPanel.getTextField().setText(convertToText(value));
        // Text is preselected only when ItemEditor.selectTextOnFocusGained is Boolean.TRUE and the
        // field is editable.
        if (isSelectTextOnFocus() && editorPanel.getTextField().isEditable()) {
            editorPanel.getTextField().selectAll();
        }
        table.repaint(table.getCellRect(row, column, false));
        return editorPanel;
    }
    
    private String convertToText(Object value) {
        // A null value is formatted with Object.class as its type.
        return valueConverter.formatObject(value,
                value != null ? value.getClass() : Object.class);
    }

    /**
     * A JFileChooser stored under FileOptionItem.fileChoose is reused, keeping its state between
     * uses. Otherwise each call builds a fresh chooser set to the open dialog type.
     */
    private JFileChooser getFileChooser() {
        if (item != null) {
            Object comp = item.getSettings().get(
                    "FileOptionItem.fileChoose");
            if (comp instanceof JFileChooser) {
                return (JFileChooser) comp;
            }
        }
        JFileChooser file = new JFileChooser();
        file.setDialogType(JFileChooser.OPEN_DIALOG);
        return file;
    }

    private void syncCurrentDirectory(JFileChooser fc) {
        String path = stripFilePrefix(editorPanel.getTextField().getText());
        // Empty text leaves the chooser's directory unchanged. A non-directory path opens its
        // parent, for example /data/x.txt opens /data.
        if (path.length() > 0) {
            File file = new File(path);
            if (!file.isDirectory()) {
                file = file.getParentFile();
            }
            fc.setCurrentDirectory(file);
        }
    }

    /**
     * The dialog parent comes from the item's settings, the table (possibly null once collected)
     * and the panel. The result is the JFileChooser return code, such as APPROVE_OPTION.
     * Unrecognised dialog types fall back to an open dialog.
     */
    private int showChooserDialog(JFileChooser fc) {
        Component parent = DialogParents.find(getItem().getSettings(),
                    (JTable) tableRef.get(), editorPanel);
        switch (fc.getDialogType()) {
        case JFileChooser.OPEN_DIALOG:
            return fc.showOpenDialog(parent);
        case JFileChooser.SAVE_DIALOG:
            return fc.showSaveDialog(parent);
        case JFileChooser.CUSTOM_DIALOG:
            return fc.showDialog(parent, fc.getApproveButtonText());
        default:
            return fc.showOpenDialog(parent);
        }
    }

    private boolean isSelectTextOnFocus() {
        // A missing settings object or any value other than Boolean.TRUE means no preselection.
        ItemSettings settings = item.getSettings();
        if (settings == null) {
            return false;
        }
        if (Boolean.TRUE.equals(settings
                .get("ItemEditor.selectTextOnFocusGained"))) {
            return true;
        }
        return false;
    }

    // access for the browse listener

    static void fireStopped(FileCellEditor editor) {
        editor.fireEditingStopped();
    }

    static JFileChooser chooserFor(FileCellEditor editor) {
        return editor.getFileChooser();
    }

    static void syncDirectory(FileCellEditor editor, JFileChooser fc) {
        editor.syncCurrentDirectory(fc);
    }

    static int showDialog(FileCellEditor editor, JFileChooser fc) {
        return editor.showChooserDialog(fc);
    }

    static FileEditorPanel panelOf(FileCellEditor editor) {
        return editor.editorPanel;
    }

    static void stopEditing(FileCellEditor editor) {
        editor.fireEditingStopped();
    }

    static void cancelEditing(FileCellEditor editor) {
        editor.fireEditingCanceled();
    }
}
