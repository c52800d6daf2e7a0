package app.graph.layout;

import app.geom.Rectangle;
import app.lookup.Edge;

/** The area one item of an edge's route covers. */
class RouteEntry {
  private final Edge edge;
  private final Rectangle shape;

  RouteEntry(Edge edge, Rectangle shape) {
    this.edge = edge;
    this.shape = shape;
  }

  static Rectangle getShape(RouteEntry entry) {
    return entry.shape;
  }

  static Edge getEdge(RouteEntry entry) {
    return entry.edge;
  }
}
