package app.graph;

import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A graph whose edges pass through routing nodes. */
public class LayoutGraph extends Layer {
  private final Map<Edge, List<Node>> paths = new HashMap<>();

  public void setNodes(Edge edge, List<Node> nodes) {
    paths.put(edge, nodes);
  }

  public NodePath getNodes(Edge edge) {
    return new NodePath(paths.getOrDefault(edge, new ArrayList<>()));
  }
}
