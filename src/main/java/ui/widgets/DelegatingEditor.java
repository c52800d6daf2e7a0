package ui.widgets;

import javax.swing.CellEditor;

/** Hands an inner cell editor's end of editing on to an outer one. */
class DelegatingEditor {
  private final CellEditor outer;

  DelegatingEditor(CellEditor inner, CellEditor outer) {
    this.outer = outer;
    inner.addCellEditorListener(new EditorStopListener(this));
  }

  static void handleEditingCanceled(DelegatingEditor editor) {
    editor.outer.cancelCellEditing();
  }

  static void handleEditingStopped(DelegatingEditor editor) {
    editor.outer.stopCellEditing();
  }
}
