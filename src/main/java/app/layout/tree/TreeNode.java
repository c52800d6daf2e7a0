package app.layout.tree;

import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.List;

/** A node of a decomposition tree, standing for one graph node. */
public class TreeNode {
  private final Node node;
  private final List<TreeNode> children = new ArrayList<>();

  public TreeNode(Node node) {
    this.node = node;
  }

  public Node getNode() {
    return node;
  }

  public List<TreeNode> getChildren() {
    return children;
  }

  /** A graph with at most one node without incoming edges needs no decomposition tree. */
  public static boolean isTrivial(Layer graph) {
    int sources = 0;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (nc.node().inDegree() == 0) sources++;
    }
    return sources <= 1;
  }
}
