package app.graph;

import app.lookup.Node;

import java.util.List;

/** The routing nodes an edge passes, in order. */
public class NodePath {
  private final List<Node> nodes;

  public NodePath(List<Node> nodes) {
    this.nodes = nodes;
  }

  /** Index of the last node on the path, -1 when empty. */
  public int getIndex() {
    return nodes.size() - 1;
  }
}
