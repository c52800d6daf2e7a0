package app.layout;

import app.lookup.Layer;
import app.lookup.Node;

import java.util.HashMap;
import java.util.Map;

/** A graph whose nodes carry labels. */
public class Editor extends Layer {
  private final Map<Node, String> labels = new HashMap<>();

  /** The node's label; null for a node of another graph or without a label. */
  public String getLabel(Node node) {
    return labels.get(node);
  }

  public void setLabel(Node node, String label) {
    labels.put(node, label);
  }
}
