package app.lookup;

import java.util.HashMap;
import java.util.Map;

/** Values keyed by edge; a boolean read of an unset edge gives false. */
public class EdgeMap implements PropertyMap {
  private final Map<Object, Object> values = new HashMap<>();

  public Object get(Object edge) {
    return values.get(edge);
  }

  public void put(Edge edge, Object value) {
    values.put(edge, value);
  }

  public void put(Edge edge, boolean value) {
    values.put(edge, value);
  }

  public boolean getBool(Edge edge) {
    return Boolean.TRUE.equals(values.get(edge));
  }
}
