package ui.widgets;

import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** The OK/Cancel/Reset/Apply frame around an editor; {@code accepted} after a valid OK. */
class EditorDialog {
  boolean accepted;
  private final Editor editor;
  private final JDialog dialog;
  private boolean closed;

  EditorDialog(Editor editor, JDialog dialog) {
    this.editor = editor;
    this.dialog = dialog;
  }

  ActionListener createActionListener() {
    return new EditorActionListener(this, editor);
  }

  boolean isInputValid() {
    return editor.isValid();
  }

  void apply(Editor editor) {
    editor.commit();
  }

  void reset(Editor editor) {
    editor.reset();
  }

  void close() {
    closed = true;
    if (dialog != null) dialog.dispose();
  }

  boolean isClosed() {
    return closed;
  }
}
