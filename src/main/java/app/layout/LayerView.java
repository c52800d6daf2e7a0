package app.layout;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/** A view of one layer that routes a pending item to its target and refreshes it later. */
class LayerView {
  Object pending;
  private Object pendingObject;
  private final Router router;
  final List<Object> refreshed = new ArrayList<>();

  LayerView(Router router) {
    this.router = router;
  }

  interface Router {
    void route(Object item, Object target);
  }

  /** Routes {@code item} to {@code target} (if any) and refreshes it, on the event thread. */
  void schedule(Object item, Object target) {
    pending = item;
    pendingObject = target;
    SwingUtilities.invokeLater(new RefreshTask(this));
  }

  static Object pendingObject(LayerView view) {
    return view.pendingObject;
  }

  static Router router(LayerView view) {
    return view.router;
  }

  void refresh(Object item) {
    refreshed.add(item);
  }
}
