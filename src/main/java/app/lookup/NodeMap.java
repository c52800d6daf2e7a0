package app.lookup;

import java.util.HashMap;
import java.util.Map;

/** Values keyed by node; an int read of an unset node gives 0. */
public class NodeMap implements NodeIntMap, NodeIndex, NodeLabelMap {
  private final Map<Object, Object> values = new HashMap<>();

  public Object get(Object node) {
    return values.get(node);
  }

  public void set(Node node, Object value) {
    values.put(node, value);
  }

  public int getInt(Node node) {
    Object value = values.get(node);
    return value == null ? 0 : (Integer) value;
  }

  public void setInt(Node node, int value) {
    values.put(node, value);
  }

  public void put(Node node, int value) {
    values.put(node, value);
  }
}
