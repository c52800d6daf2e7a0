package ui.widgets;

import java.util.HashMap;
import java.util.Map;

/** Editor settings of an item, by key. */
public class ItemSettings {
  private final Map<Object, Object> values = new HashMap<>();

  public Object get(Object key) {
    return values.get(key);
  }

  public void put(Object key, Object value) {
    values.put(key, value);
  }
}
