package app.tree;

import app.lookup.Layer;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A hierarchy of layers: a node may own a child layer. Changes are sent to the listeners as
 * {@link TreeChangeEvent}s.
 */
public class TreeGraph implements app.lookup.LayerHierarchy {
  private final Layer rootLayer;
  private final Map<Node, Layer> childLayers = new HashMap<>();
  private final Map<Layer, Node> owners = new HashMap<>();
  private final Set<Node> groupNodes = new HashSet<>();
  private final List<ChangeListener> listeners = new ArrayList<>();

  public TreeGraph(Layer rootLayer) {
    this.rootLayer = rootLayer;
  }

  public void addListener(ChangeListener listener) {
    listeners.add(listener);
  }

  public void removeListener(ChangeListener listener) {
    listeners.remove(listener);
  }

  private void fire(byte kind, Object payload, Object extra) {
    TreeChangeEvent e = new TreeChangeEvent(this, kind, payload, extra);
    for (ChangeListener l : listeners.toArray(new ChangeListener[0])) l.handleChange(e);
  }

  public Layer getRootLayer() {
    return rootLayer;
  }

  /** Adds a node to {@code layer}. */
  public Node createNode(Layer layer) {
    Node node = layer.createNode();
    fire(TreeChangeEvent.EVENT_INSERT, layer, node);
    return node;
  }

  /** Removes a node (and its child layer) from its layer. */
  public void removeNode(Node node) {
    fire(TreeChangeEvent.EVENT_REMOVE, node.getLayer(), node);
    node.getLayer().removeNode(node);
    Layer child = childLayers.remove(node);
    if (child != null) owners.remove(child);
  }

  /** Reports a change of the node's label or data. */
  public void nodeChanged(Node node) {
    fire(TreeChangeEvent.EVENT_CHANGE, node.getLayer(), node);
  }

  public void beginBatch() {
    fire(TreeChangeEvent.EVENT_BEGIN, rootLayer, null);
  }

  public void endBatch() {
    fire(TreeChangeEvent.EVENT_END, rootLayer, null);
  }

  /** Gives {@code node} the child layer {@code layer}. */
  public void setChildLayer(Node node, Layer layer) {
    childLayers.put(node, layer);
    owners.put(layer, node);
  }

  public Layer getChildLayer(Node node) {
    return childLayers.get(node);
  }

  public boolean hasChildren(Node node) {
    Layer child = childLayers.get(node);
    return child != null && !child.isEmpty();
  }

  /** A node that owns a child layer. */
  public boolean isLayerNode(Node node) {
    return childLayers.containsKey(node);
  }

  public void setGroupNode(Node node, boolean group) {
    if (group) groupNodes.add(node);
    else groupNodes.remove(node);
  }

  public boolean isGroupNode(Node node) {
    return groupNodes.contains(node);
  }

  /** The innermost layer containing both layers. */
  public Layer getCommonParent(Layer a, Layer b) {
    Set<Layer> above = new HashSet<>();
    for (Layer l = a; l != null; l = parentLayer(l)) above.add(l);
    for (Layer l = b; l != null; l = parentLayer(l)) {
      if (above.contains(l)) return l;
    }
    return rootLayer;
  }

  private Layer parentLayer(Layer layer) {
    Node owner = owners.get(layer);
    return owner == null ? null : owner.getLayer();
  }

  /** The tree path of the node's parent, or of a layer. */
  public Object[] getPath(Object item) {
    return getPath(item, false);
  }

  /** As {@link #getPath(Object)}, with a node itself at the end when {@code inclusive}. */
  public Object[] getPath(Object item, boolean inclusive) {
    List<Object> path = new ArrayList<>();
    Layer layer = item instanceof Node n ? n.getLayer() : (Layer) item;
    if (item instanceof Node && inclusive) path.add(item);
    for (; layer != null; layer = parentLayer(layer)) {
      Node owner = owners.get(layer);
      path.add(0, owner != null ? owner : layer);
    }
    return path.toArray();
  }
}
