package app.graph.layout;

import app.geom.Rectangle;
import app.lookup.Edge;
import app.lookup.Node;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Node sizes, the snapping bound and the edges whose routes are fixed. */
public class Metrics {
  private final Bound bound;
  private final Map<Node, Rectangle> sizes = new HashMap<>();
  private final Set<Edge> fixed = new HashSet<>();

  public Metrics(Bound bound) {
    this.bound = bound;
  }

  Bound getBound() {
    return bound;
  }

  public void setSize(Node node, double width, double height) {
    sizes.put(node, new Rectangle(0, 0, width, height));
  }

  /** The node's size; empty when none was set. */
  Rectangle measure(Node node) {
    return sizes.getOrDefault(node, new Rectangle(0, 0, 0, 0));
  }

  public void setFixed(Edge edge) {
    fixed.add(edge);
  }

  static boolean isFixed(Metrics metrics, Edge edge) {
    return metrics.fixed.contains(edge);
  }

  static boolean isSameEdge(Metrics metrics, RouteEntry a, RouteEntry b) {
    return RouteEntry.getEdge(a) == RouteEntry.getEdge(b);
  }

  /** Grid row of the shape's top. */
  static int getRow(Rectangle shape) {
    return (int) Math.floor(shape.getY());
  }

  /** Grid column of the shape's left side. */
  static int getColumn(Rectangle shape) {
    return (int) Math.floor(shape.getX());
  }
}
