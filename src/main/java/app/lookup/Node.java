package app.lookup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Node {
  Layer layer;
  private final int index;
  final List<Edge> inList = new ArrayList<>();
  final List<Edge> outList = new ArrayList<>();

  Node(Layer layer, int index) {
    this.layer = layer;
    this.index = index;
  }

  /** Creation number within the graph. */
  public int index() {
    return index;
  }

  public Layer getLayer() {
    return layer;
  }

  public int inDegree() {
    return inList.size();
  }

  public int outDegree() {
    return outList.size();
  }

  public int degree() {
    return inList.size() + outList.size();
  }

  public Edge firstOutEdge() {
    return outList.isEmpty() ? null : outList.get(0);
  }

  public Edge firstInEdge() {
    return inList.isEmpty() ? null : inList.get(0);
  }

  /** The edge from this node to {@code other}, or null. */
  public Edge getEdgeTo(Node other) {
    for (Edge e : outList) {
      if (e.target() == other) return e;
    }
    return null;
  }

  public NodeCursor successors() {
    List<Node> targets = new ArrayList<>();
    for (Edge e : outList) targets.add(e.target());
    return new NodeCursor(targets);
  }

  public EdgeCursor getOutEdges() {
    return new EdgeCursor(layer, outList);
  }

  public void sortOutEdges(Comparator<? super Edge> comparator) {
    outList.sort(comparator);
  }
}
