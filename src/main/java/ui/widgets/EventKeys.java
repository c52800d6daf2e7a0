package ui.widgets;

final class EventKeys {
  /** Event asking to show the card named by its command. */
  static final String SHOW_CARD = "SHOW_CARD";

  private EventKeys() {
  }
}
