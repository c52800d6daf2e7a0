package ui.widgets;

import java.util.HashMap;
import java.util.Map;

/** A named option with attributes; {@link #SELECTION} may hold its {@link Selectable}. */
class OptionDescriptor {
  static final String SELECTION = "OptionDescriptor.selection";

  private final String name;
  private final Map<String, Object> attributes = new HashMap<>();

  OptionDescriptor(String name) {
    this.name = name;
  }

  String getName() {
    return name;
  }

  Object getAttribute(String key) {
    return attributes.get(key);
  }

  void setAttribute(String key, Object value) {
    attributes.put(key, value);
  }
}
