package ui.widgets;

import java.lang.invoke.MethodType;
import java.util.LinkedHashMap;
import java.util.Map;

/** Values typed for option items, held until committed. */
class Editor {
  private final Map<OptionItem, Object> pending = new LinkedHashMap<>();

  void set(OptionItem item, Object value) {
    pending.put(item, value);
  }

  /** Every pending value is null or of its item's declared class (boxed, for a primitive one). */
  boolean isValid() {
    return pending.entrySet().stream().allMatch(e -> e.getValue() == null || e.getKey().getValueClass() == null
      || MethodType.methodType(e.getKey().getValueClass()).wrap().returnType().isInstance(e.getValue()));
  }

  void commit() {
    pending.forEach(OptionItem::setValue);
    pending.clear();
  }

  void reset() {
    pending.clear();
  }
}
