package ui.widgets;

/** A read-only value is switched through the table's check column instead. */
abstract class OptionValueBase {
  public abstract boolean isEditable();

  public boolean isToggleable() {
    return !isEditable();
  }
}
