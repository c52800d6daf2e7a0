package layout.seriesparallel;

import app.layout.tree.TreeNode;
import app.lookup.Document;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Decomposition tree of a graph with several sources: the root stands for the first source, its
 * children for the others. Each source is checked with the other sources hidden.
 */
class DecompositionContext {
  private final TreeNode root;
  private final List<Node> nodes = new ArrayList<>();
  private final List<Edge> edges = new ArrayList<>();
  private final Map<Node, Document> separationPairs = new HashMap<>();
  private Document prepared = new Document();

  DecompositionContext(Layer graph, TreeNode root) {
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) nodes.add(nc.node());
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) edges.add(ec.edge());
    this.root = root != null ? root : sourceTree();
  }

  private TreeNode sourceTree() {
    TreeNode top = null;
    for (Node n : nodes) {
      if (n.inDegree() != 0) continue;
      if (top == null) top = new TreeNode(n);
      else top.getChildren().add(new TreeNode(n));
    }
    return top;
  }

  TreeNode getRoot() {
    return root;
  }

  static Document collectNodes(TreeNode parent) {
    Document doc = new Document(parent.getNode());
    for (TreeNode child : parent.getChildren()) doc.add(child.getNode());
    return doc;
  }

  void prepare(Layer graph, TreeNode parent, Document nodes) {
    prepared = nodes;
  }

  /** The prepared nodes other than {@code n}. */
  Document getHiddenNodes(Node n, TreeNode parent) {
    Document doc = new Document(parent.getNode());
    for (NodeCursor nc = prepared.nodes(); nc.ok(); nc.next()) {
      if (nc.node() != n) doc.add(nc.node());
    }
    return doc;
  }

  void setSeparationPair(Node n, Document pair) {
    separationPairs.put(n, pair);
  }

  Document getSeparationPair(Node n) {
    return separationPairs.get(n);
  }

  /** Puts back every node and edge the graph had when the context was made. */
  void restore(Layer graph) {
    for (Node n : nodes) graph.reinsertNode(n);
    for (Edge e : edges) {
      if (!graph.contains(e)) graph.reinsertEdge(e);
    }
  }

  void dispose() {
    nodes.clear();
    edges.clear();
    separationPairs.clear();
  }
}
