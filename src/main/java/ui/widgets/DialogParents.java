package ui.widgets;

import java.awt.Component;

import javax.swing.JTable;

/** Where an item editor's dialogs open. */
final class DialogParents {
  /** Setting holding a component to open dialogs over. */
  static final String PARENT = "ItemEditor.dialogParent";

  private DialogParents() {
  }

  static Component find(ItemSettings settings, JTable table, Component fallback) {
    Object parent = settings == null ? null : settings.get(PARENT);
    return parent instanceof Component c ? c : table != null ? table : fallback;
  }
}
