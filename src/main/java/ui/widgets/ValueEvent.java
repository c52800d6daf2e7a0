package ui.widgets;

import java.util.EventObject;

/** A value changed or removed at its source. */
class ValueEvent extends EventObject {
  private final Object value;

  ValueEvent(Object source, Object value) {
    super(source);
    this.value = value;
  }

  Object getValue() {
    return value;
  }
}
