package app.layout;

import java.util.EventObject;

/** A change of a graph; the source is the graph. */
public class GraphEvent extends EventObject {
  public GraphEvent(Object graph) {
    super(graph);
  }
}
