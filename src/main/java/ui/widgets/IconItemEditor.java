package ui.widgets;

/** Edits an icon-valued item; undefined until a value is set. */
class IconItemEditor implements ValueOwner {
  private Object value;
  private boolean undefined = true;

  static void setUndefined(IconItemEditor editor, boolean undefined) {
    editor.undefined = undefined;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
