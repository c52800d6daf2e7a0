package app.graph.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A queue of handles ordered by a cost function; {@code poll} takes out the cheapest, ties going
 * to the earliest inserted. Costs are read when polled, so an update only changes the value.
 */
class IndexedHeap {
  private final List<Handle> handles;
  private final CostFunction cost;

  IndexedHeap(int capacity, CostFunction cost) {
    this.handles = new ArrayList<>(capacity);
    this.cost = cost;
  }

  Handle insert(Object value, Object item) {
    Handle h = new Handle(value, item);
    handles.add(h);
    return h;
  }

  boolean isEmpty() {
    return handles.isEmpty();
  }

  Handle poll() {
    Handle best = null;
    for (Handle h : handles) {
      if (best == null || cost.cost(h.getValue()) < cost.cost(best.getValue())) best = h;
    }
    handles.remove(best);
    return best;
  }

  /** Takes {@code h} out; a handle no longer queued is ignored. */
  void remove(Handle h) {
    handles.remove(h);
  }

  void update(Handle h, Object value) {
    h.setValue(value);
  }
}
