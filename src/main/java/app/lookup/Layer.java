package app.lookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph: its nodes, its edges and the data providers registered under a key.
 */
public class Layer {
  final List<Node> nodeList = new ArrayList<>();
  final List<Edge> edgeList = new ArrayList<>();
  private final Map<Object, Object> dataProviders = new HashMap<>();
  private int nextIndex;

  public Node createNode() {
    Node node = new Node(this, nextIndex++);
    nodeList.add(node);
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(source, target);
    reinsertEdge(edge);
    return edge;
  }

  public void removeEdge(Edge edge) {
    edgeList.remove(edge);
    edge.source().outList.remove(edge);
    edge.target().inList.remove(edge);
  }

  /** Puts a removed edge back; both ends must be in the graph. */
  public void reinsertEdge(Edge edge) {
    edgeList.add(edge);
    edge.source().outList.add(edge);
    edge.target().inList.add(edge);
  }

  /** Removes the node and its edges; returns the removed edges. */
  public List<Edge> removeNode(Node node) {
    List<Edge> removed = new ArrayList<>(node.inList);
    for (Edge e : node.outList) {
      if (!removed.contains(e)) removed.add(e);
    }
    for (Edge e : removed) {
      removeEdge(e);
    }
    nodeList.remove(node);
    return removed;
  }

  public void reinsertNode(Node node) {
    if (!nodeList.contains(node)) nodeList.add(node);
  }

  public boolean contains(Node node) {
    return nodeList.contains(node);
  }

  public boolean contains(Edge edge) {
    return edgeList.contains(edge);
  }

  public NodeCursor nodes() {
    return new NodeCursor(nodeList);
  }

  public EdgeCursor edges() {
    return new EdgeCursor(this, edgeList);
  }

  public int nodeCount() {
    return nodeList.size();
  }

  public int edgeCount() {
    return edgeList.size();
  }

  public boolean isEmpty() {
    return nodeList.isEmpty();
  }

  public void clear() {
    edgeList.clear();
    nodeList.clear();
  }

  public NodeMap createNodeMap() {
    return new NodeMap();
  }

  public void addNodeMap(Object key, NodeIndex map) {
    addDataProvider(key, map);
  }

  public void addDataProvider(Object key, Object provider) {
    dataProviders.put(key, provider);
  }

  public Object getDataProvider(Object key) {
    return dataProviders.get(key);
  }

  /** Moves the nodes of {@code nodes}, with their edges, from their layers into {@code target}. */
  public void moveTo(Document nodes, Layer target) {
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      List<Edge> incident = new ArrayList<>(n.inList);
      incident.addAll(n.outList);
      for (Edge e : incident) {
        if (n.layer.edgeList.remove(e)) target.edgeList.add(e);
      }
      n.layer.nodeList.remove(n);
      target.nodeList.add(n);
      n.layer = target;
    }
  }
}
