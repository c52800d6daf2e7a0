package app.layout;

import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A graph whose nodes carry labels and placements and whose edges carry connections. */
public class Editor extends Layer {
  private final Map<Node, String> labels = new HashMap<>();
  private final Map<Node, Placement> placements = new HashMap<>();
  private final Map<Edge, Connection> connections = new HashMap<>();
  private final Set<Edge> selectedEdges = new HashSet<>();

  /** The node's label; null for a node of another graph or without a label. */
  public String getLabel(Node node) {
    return labels.get(node);
  }

  public void setLabel(Node node, String label) {
    labels.put(node, label);
  }

  public Placement getPlacement(Node node) {
    return placements.get(node);
  }

  public void setPlacement(Node node, Placement placement) {
    placements.put(node, placement);
  }

  public Connection getConnection(Edge edge) {
    return connections.get(edge);
  }

  public void setConnection(Edge edge, Connection connection) {
    connections.put(edge, connection);
  }

  public boolean isSelected(Edge edge) {
    return selectedEdges.contains(edge);
  }

  public void setSelected(Edge edge, boolean selected) {
    if (selected) selectedEdges.add(edge);
    else selectedEdges.remove(edge);
  }
}
