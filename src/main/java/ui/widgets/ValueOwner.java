package ui.widgets;

interface ValueOwner {
  void setValue(Object value);
}
