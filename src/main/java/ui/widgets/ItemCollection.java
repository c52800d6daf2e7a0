package ui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** A group of editor items; it accepts the settings of its own items. */
class ItemCollection {
  private final List<EditorItem> items = new ArrayList<>();

  void add(EditorItem item) {
    items.add(item);
  }

  static Collection itemsOf(ItemCollection collection) {
    return collection.items;
  }

  boolean accepts(ItemSettings settings) {
    return items.stream().anyMatch(i -> i.getSettings() == settings);
  }

  /** Read-only iteration over the items. */
  Iterator iterator() {
    return new WrappingIterator(this);
  }

  ItemFilter filter() {
    return new DelegatingFilter(this);
  }
}
