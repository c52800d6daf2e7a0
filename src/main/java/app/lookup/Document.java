package app.lookup;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered collection of nodes, optionally under a parent (a layer or a node).
 */
public class Document {
  private final List<Node> nodes = new ArrayList<>();
  private final Object parent;
  private final LayerHierarchy layers;

  public Document() {
    this(null);
  }

  public Document(Object parent) {
    this(parent, null);
  }

  public Document(Object parent, LayerHierarchy layers) {
    this.parent = parent;
    this.layers = layers;
  }

  /** The layer hierarchy the nodes belong to. */
  public LayerHierarchy getLayers() {
    return layers;
  }

  public void add(Node node) {
    nodes.add(node);
  }

  public NodeCursor nodes() {
    return new NodeCursor(nodes);
  }

  public NodeCursor children() {
    return nodes();
  }

  public Object getParent() {
    return parent;
  }

  public int size() {
    return nodes.size();
  }

  public Node firstNode() {
    return nodes.isEmpty() ? null : nodes.get(0);
  }

  public Node lastNode() {
    return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
  }
}
