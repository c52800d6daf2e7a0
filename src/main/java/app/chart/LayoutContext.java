package app.chart;

import app.geom.Point;
import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;
import app.lookup.PropertyMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A graph with node boxes and edge paths. */
public class LayoutContext {
  private final Layer graph;
  private final Map<Node, NodeShape> shapes = new HashMap<>();
  private final Map<Edge, EdgeLayout> edgeLayouts = new HashMap<>();

  public LayoutContext(Layer graph) {
    this.graph = graph;
  }

  public Layer getGraph() {
    return graph;
  }

  public PropertyMap getDataProvider(Object key) {
    return (PropertyMap) graph.getDataProvider(key);
  }

  public Node createNode() {
    return graph.createNode();
  }

  public void setSize(Node node, double width, double height) {
    NodeShape s = getNodeShape(node);
    shapes.put(node, new NodeShape(s.x, s.y, width, height));
  }

  public void setLocation(Node node, double x, double y) {
    NodeShape s = getNodeShape(node);
    shapes.put(node, new NodeShape(x, y, s.width, s.height));
  }

  public NodeShape getNodeShape(Node node) {
    return shapes.getOrDefault(node, new NodeShape(0, 0, 0, 0));
  }

  public Point getCenter(Node node) {
    NodeShape s = getNodeShape(node);
    return new Point(s.x + s.width / 2, s.y + s.height / 2);
  }

  public void setEdgeLayout(Edge edge, EdgeLayout layout) {
    edgeLayouts.put(edge, layout);
  }

  /** The edge's path; an empty one when none was set. */
  public EdgeLayout getEdgeLayout(Edge edge) {
    return edgeLayouts.getOrDefault(edge, new EdgeLayout(new ArrayList<>()));
  }
}
