package app.util;

/** Maps an element to a boolean. */
public abstract class BoolPredicate {
  public abstract boolean getBool(Object item);

  public Object get(Object item) {
    return getBool(item);
  }
}
