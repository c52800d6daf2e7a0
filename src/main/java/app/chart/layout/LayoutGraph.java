package app.chart.layout;

import app.chart.ConstraintSet;
import app.chart.LayoutContext;
import app.geom.Point;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The graph of a chart layout with its grid origin and the constraint set given to each node. */
class LayoutGraph {
  private final LayoutContext context;
  private final Point gridOrigin;
  private final Map<Node, ConstraintSet> constraints = new HashMap<>();

  LayoutGraph(LayoutContext context, Point gridOrigin) {
    this.context = context;
    this.gridOrigin = gridOrigin;
  }

  LayoutContext getContext() {
    return context;
  }

  Point getGridOrigin() {
    return gridOrigin;
  }

  NodeCursor nodes() {
    return context.getGraph().nodes();
  }

  List<Edge> inEdges(Node node) {
    List<Edge> edges = new ArrayList<>();
    for (Edge e = node.firstInEdge(); e != null; e = e.nextInEdge()) edges.add(e);
    return edges;
  }

  void setConstraints(Node node, ConstraintSet set) {
    constraints.put(node, set);
  }

  ConstraintSet getConstraints(Node node) {
    return constraints.get(node);
  }
}
