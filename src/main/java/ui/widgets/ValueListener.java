package ui.widgets;

interface ValueListener {
  void onChanged(ValueEvent event);

  void onRemoved(ValueEvent event);
}
