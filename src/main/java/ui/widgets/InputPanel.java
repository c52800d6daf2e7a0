package ui.widgets;

interface InputPanel {
  void submit();
}
