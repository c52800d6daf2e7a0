package app.tree;

import app.layout.NodeRealizer;

/** Connects a realizer to a view. */
public class RealizerAdapter {
  protected final NodeRealizer realizer;

  public RealizerAdapter(NodeRealizer realizer) {
    this.realizer = realizer;
  }
}
