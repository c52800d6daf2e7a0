package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/** Lets the user pick a file for a file cell editor and commits it. */
class BrowseListener implements ActionListener {
  private final FileCellEditor editor;

  BrowseListener(FileCellEditor editor) {
    this.editor = editor;
  }

  public void actionPerformed(ActionEvent event) {
    JFileChooser fc = FileCellEditor.chooserFor(editor);
    FileCellEditor.syncDirectory(editor, fc);
    if (FileCellEditor.showDialog(editor, fc) == JFileChooser.APPROVE_OPTION) {
      FileCellEditor.panelOf(editor).getTextField().setText(editor.addFilePrefix(fc.getSelectedFile().getPath()));
      FileCellEditor.stopEditing(editor);
    }
  }
}
