package app.algo;

import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeIntMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Topological order of a graph. */
public final class GraphOrder {
  private GraphOrder() {
  }

  /**
   * Writes the nodes' positions in the graph's node sequence into {@code order} in topological
   * order; false when the graph has a cycle.
   */
  public static boolean computeOrder(Layer graph, int[] order) {
    Map<Node, Integer> position = new HashMap<>();
    Map<Node, Integer> indegree = new HashMap<>();
    ArrayDeque<Node> ready = new ArrayDeque<>();
    int p = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      position.put(n, p++);
      indegree.put(n, n.inDegree());
      if (n.inDegree() == 0) ready.add(n);
    }
    int count = 0;
    while (!ready.isEmpty()) {
      Node n = ready.poll();
      order[count++] = position.get(n);
      for (Edge e = n.firstOutEdge(); e != null; e = e.nextOutEdge()) {
        if (indegree.merge(e.target(), -1, Integer::sum) == 0) ready.add(e.target());
      }
    }
    return count == graph.nodeCount();
  }

  /** Stores each node's place in {@code order} in {@code map}. */
  public static void storeOrder(Layer graph, int[] order, NodeIntMap map) {
    Node[] nodes = new Node[graph.nodeCount()];
    int p = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) nodes[p++] = nc.node();
    for (int k = 0; k < order.length; k++) map.setInt(nodes[order[k]], k);
  }
}
