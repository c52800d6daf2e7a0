package app.graph.layout;

import app.graph.LayoutGraph;
import app.lookup.Edge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What a layout run works on: the graph, the metrics, the planned route items per edge, which
 * edges get routes on demand (those the filter rejects), a cancel token and a work budget.
 */
public class LayoutContext {
  private final LayoutGraph graph;
  private final Metrics metrics;
  private final Map<Edge, List<Item>> paths = new HashMap<>();
  private final AtomicBoolean cancelToken = new AtomicBoolean();
  private EdgeFilter edgeFilter = edge -> false;
  private int budget = Integer.MAX_VALUE;

  public LayoutContext(LayoutGraph graph, Metrics metrics) {
    this.graph = graph;
    this.metrics = metrics;
  }

  LayoutGraph getGraph() {
    return graph;
  }

  Metrics getMetrics() {
    return metrics;
  }

  EdgeFilter getEdgeFilter() {
    return edgeFilter;
  }

  public void setEdgeFilter(EdgeFilter filter) {
    edgeFilter = filter;
  }

  public AtomicBoolean getCancelToken() {
    return cancelToken;
  }

  int getBudget() {
    return budget;
  }

  public void setBudget(int budget) {
    this.budget = budget;
  }

  public void setPath(Edge edge, List<Item> items) {
    paths.put(edge, items);
  }

  List<Item> getPath(Edge edge) {
    return paths.getOrDefault(edge, new ArrayList<>());
  }
}
