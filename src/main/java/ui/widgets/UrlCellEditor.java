package ui.widgets;

import java.net.MalformedURLException;
import java.net.URI;

/** Edits a URL as text; text that is no URL gives null. */
class UrlCellEditor extends TextCellEditor {
  public Object getCellEditorValue() {
    String text = (String) super.getCellEditorValue();
    try {
      return text == null || text.isEmpty() ? null : URI.create(text).toURL();
    } catch (IllegalArgumentException | MalformedURLException e) {
      return null;
    }
  }
}
