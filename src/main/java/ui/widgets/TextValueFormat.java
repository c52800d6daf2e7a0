package ui.widgets;

import java.util.Locale;

/** Plain text form of a value; null shows as empty text. */
class TextValueFormat implements ui.format.ValueConverter {
  TextValueFormat(Locale locale) {
  }

  public String formatObject(Object value, Class type) {
    return value == null ? "" : value.toString();
  }

  public Object parseObject(String text, Class type) {
    return text;
  }
}
