package ui.widgets;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The item kinds a session handles. */
class ItemTypes {
  private final Set<Object> kinds = new LinkedHashSet<>();

  void add(Object kind) {
    kinds.add(kind);
  }

  void copyTo(Collection target) {
    target.addAll(kinds);
  }
}
