package app.lookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Walks a snapshot of edges in the cursor and the iterator style (see {@link NodeCursor});
 * {@code remove()} removes the edge last returned by {@code next()} from its graph.
 */
public class EdgeCursor {
  private final Layer graph;
  private final List<Edge> edges;
  private int pos;

  EdgeCursor(Layer graph, Collection<Edge> edges) {
    this.graph = graph;
    this.edges = new ArrayList<>(edges);
  }

  public boolean ok() {
    return pos < edges.size();
  }

  public boolean hasNext() {
    return ok();
  }

  public Edge edge() {
    return edges.get(pos);
  }

  public Edge getEdge() {
    return edge();
  }

  public Object next() {
    return edges.get(pos++);
  }

  public int size() {
    return edges.size();
  }

  public void remove() {
    graph.removeEdge(edges.get(pos - 1));
  }
}
