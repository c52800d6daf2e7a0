package app.layout.grouping;

import app.lookup.Layer;
import app.lookup.Node;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Which nodes are group nodes and which are attached to a layer; every other node is plain. */
public class NodeGroupingModel {
  private final Set<Node> groups = new HashSet<>();
  private final Map<Node, Layer> attached = new HashMap<>();

  public boolean isGroupNode(Node node) {
    return groups.contains(node);
  }

  public boolean isAttached(Node node) {
    return attached.containsKey(node);
  }

  public Layer getAttachedLayer(Node node) {
    return attached.get(node);
  }

  public void setAttachedLayer(Node node, Layer layer) {
    groups.remove(node);
    attached.put(node, layer);
  }

  public void makeGroupNode(Node node) {
    attached.remove(node);
    groups.add(node);
  }

  /** Makes the node plain. */
  public void removeNode(Node node) {
    groups.remove(node);
    attached.remove(node);
  }
}
