package app.util;

import app.lookup.Document;
import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides nodes and edges of a graph and shows them again.
 */
public class GraphHider {
  private final Layer graph;
  private final List<Node> hiddenNodes = new ArrayList<>();
  private final List<Edge> hiddenEdges = new ArrayList<>();

  public GraphHider(Layer graph) {
    this.graph = graph;
  }

  public void begin() {
    hiddenNodes.clear();
    hiddenEdges.clear();
  }

  /** Hides the nodes of {@code nodes}; their edges go with them when {@code withEdges}. */
  public void hide(Document nodes, boolean withEdges) {
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      if (!graph.contains(n)) continue;
      if (withEdges || n.degree() == 0) {
        hiddenEdges.addAll(graph.removeNode(n));
        hiddenNodes.add(n);
      }
    }
  }

  public void hideEdge(Edge edge) {
    if (edge != null && graph.contains(edge)) {
      graph.removeEdge(edge);
      hiddenEdges.add(edge);
    }
  }

  public void unhide(Document nodes) {
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      if (hiddenNodes.remove(nc.node())) graph.reinsertNode(nc.node());
    }
    restoreEdges();
  }

  public void unhideAll() {
    for (Node n : hiddenNodes) graph.reinsertNode(n);
    hiddenNodes.clear();
    restoreEdges();
  }

  private void restoreEdges() {
    for (Edge e : new ArrayList<>(hiddenEdges)) {
      if (graph.contains(e.source()) && graph.contains(e.target())) {
        graph.reinsertEdge(e);
        hiddenEdges.remove(e);
      }
    }
  }
}
