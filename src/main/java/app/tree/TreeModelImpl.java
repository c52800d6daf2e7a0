package app.tree;

import app.layout.Editor;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Swing tree model over a {@link TreeGraph}: the root layer is the root, a layer's children are
 * its nodes, a node's children the nodes of its child layer; sorted by {@link NodeComparator} when
 * asked. {@code indexCache} keeps the index each node was last reported at.
 */
class TreeModelImpl implements TreeModel {
  final TreeGraph tree;
  final Map<Node, Integer> indexCache = new HashMap<>();
  final List<TreeModelListener> listeners = new ArrayList<>();
  private final NodeComparator comparator;
  private final TreeEventDispatcher dispatcher;

  TreeModelImpl(TreeGraph tree) {
    this(tree, false);
  }

  TreeModelImpl(TreeGraph tree, boolean sorted) {
    this.tree = tree;
    this.comparator = sorted ? new NodeComparator(tree) : null;
    this.dispatcher = new TreeEventDispatcher(this);
    tree.addListener(dispatcher);
  }

  private List<Node> children(Object parent) {
    List<Node> result = new ArrayList<>();
    Layer layer = parent instanceof Node n ? tree.getChildLayer(n) : (Layer) parent;
    if (layer == null) return result;
    for (NodeCursor nc = layer.nodes(); nc.ok(); nc.next()) result.add(nc.node());
    if (comparator != null) result.sort(comparator);
    return result;
  }

  private Object parentOf(Node node) {
    Object[] path = tree.getPath(node);
    return path[path.length - 1];
  }

  boolean isSorted() {
    return comparator != null;
  }

  int indexOf(Node node) {
    return children(parentOf(node)).indexOf(node);
  }

  int indexForInsert(Node node) {
    int index = indexOf(node);
    indexCache.put(node, index);
    return index;
  }

  /** The index the node was last reported at, else its present one. */
  int indexForRemove(Node node) {
    Integer cached = indexCache.get(node);
    return cached != null ? cached : indexOf(node);
  }

  void prepareRemoval(Node node) {
    indexCache.putIfAbsent(node, indexOf(node));
  }

  void nodesUpdated() {
    indexCache.clear();
  }

  void batchEnding() {
    indexCache.keySet().removeIf(n -> !n.getLayer().contains(n));
  }

  void dispose() {
    tree.removeListener(dispatcher);
    listeners.clear();
    indexCache.clear();
  }

  public Object getRoot() {
    return tree.getRootLayer();
  }

  public Object getChild(Object parent, int index) {
    return children(parent).get(index);
  }

  public int getChildCount(Object parent) {
    return children(parent).size();
  }

  public boolean isLeaf(Object node) {
    return node instanceof Node n && !tree.hasChildren(n);
  }

  public void valueForPathChanged(TreePath path, Object newValue) {
    if (path.getLastPathComponent() instanceof Node n && n.getLayer() instanceof Editor editor) {
      editor.setLabel(n, String.valueOf(newValue));
      tree.nodeChanged(n);
    }
  }

  public int getIndexOfChild(Object parent, Object child) {
    return children(parent).indexOf(child);
  }

  public void addTreeModelListener(TreeModelListener l) {
    listeners.add(l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
    listeners.remove(l);
  }
}
