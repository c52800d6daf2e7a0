package layout.seriesparallel;

import app.lookup.Edge;
import app.lookup.NodeIntMap;

import java.util.Comparator;

/** Orders edges by the order position of their targets. */
final class DfsMarker implements Comparator<Edge> {
  private final NodeIntMap order;

  DfsMarker(NodeIntMap order) {
    this.order = order;
  }

  public int compare(Edge a, Edge b) {
    return Integer.compare(order.getInt(a.target()), order.getInt(b.target()));
  }
}
