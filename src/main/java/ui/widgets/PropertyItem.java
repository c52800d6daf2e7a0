package ui.widgets;

import java.util.HashMap;
import java.util.Map;

/** An item with properties by key. */
public class PropertyItem {
  /** Obfuscator guard holder; 0, so its call sites take the normal path. */
  static int flowFlag = 0;

  private final Map<Object, Object> properties = new HashMap<>();

  public Object getProperty(Object key) {
    return properties.get(key);
  }

  public void setProperty(Object key, Object value) {
    properties.put(key, value);
  }
}
