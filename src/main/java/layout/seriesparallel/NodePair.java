package layout.seriesparallel;

import app.lookup.Node;

import java.util.Objects;

/** An ordered pair of nodes, equal by its two nodes. */
final class NodePair {
  private final Node first;
  private final Node second;

  NodePair(Node first, Node second) {
    this.first = first;
    this.second = second;
  }

  public boolean equals(Object o) {
    return o instanceof NodePair p && p.first == first && p.second == second;
  }

  public int hashCode() {
    return Objects.hash(first, second);
  }
}
