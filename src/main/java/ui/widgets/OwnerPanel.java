package ui.widgets;

interface OwnerPanel {
  Object getSelection();

  void select(Object selection);
}
