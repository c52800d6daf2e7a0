package ui.widgets;

/** An editor showing a popup; state 1 means hiding the popup ends editing. */
interface PopupEditor {
  void finishEditing();

  int getPopupState();

  void setPopupState(int state);

  static int getPopupState(PopupEditor editor) {
    return editor.getPopupState();
  }

  static void setPopupState(PopupEditor editor, int state) {
    editor.setPopupState(state);
  }
}
