package ui.widgets;

interface ItemList {
  void select(PropertyItem item);
}
