package app.graph.layout;

import app.lookup.Edge;
import app.lookup.Node;

/**
 * The solver's constraint graph seen through an item order: position {@code i} holds item
 * {@link #itemAt(int)}. This order is the items' own.
 */
class Adjacency {
  protected final SpacingSolver solver;

  Adjacency(SpacingSolver solver) {
    this.solver = solver;
  }

  int itemAt(int position) {
    return position;
  }

  int indexOf(int item) {
    return item;
  }

  /** Items with a constraint edge into the item at {@code position}. */
  int[] predecessors(int position) {
    Node node = SpacingSolver.getNodes(solver)[itemAt(position)];
    int[] result = new int[node.inDegree()];
    int k = 0;
    for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) {
      result[k++] = SpacingSolver.getIndex(solver).getInt(e.source());
    }
    return result;
  }

  /** Items the item at {@code position} has a constraint edge to. */
  int[] successors(int position) {
    Node node = SpacingSolver.getNodes(solver)[itemAt(position)];
    int[] result = new int[node.outDegree()];
    int k = 0;
    for (Edge e = node.firstOutEdge(); e != null; e = e.nextOutEdge()) {
      result[k++] = SpacingSolver.getIndex(solver).getInt(e.target());
    }
    return result;
  }
}
