package app.chart.layout;

import app.lookup.Node;

/** An edge end seen from the node it leaves. */
class DirectedEdge {
  private final Node node;

  DirectedEdge(Node node) {
    this.node = node;
  }

  Node getNode() {
    return node;
  }
}
