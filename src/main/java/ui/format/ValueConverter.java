package ui.format;

/** Turns values into text and back. */
public interface ValueConverter {
  String formatObject(Object value, Class type);

  Object parseObject(String text, Class type);
}
