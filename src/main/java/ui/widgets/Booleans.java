package ui.widgets;

/** The shared Boolean constants for any boolean-like value; null is false. */
final class Booleans {
  private Booleans() {
  }

  static Boolean valueOf(boolean value) {
    return value ? Boolean.TRUE : Boolean.FALSE;
  }

  static Boolean valueOf(Object value) {
    return valueOf(value instanceof Boolean b ? b.booleanValue() : value != null && Boolean.parseBoolean(value.toString()));
  }
}
