package app.util;

import app.lookup.EdgeMap;
import app.lookup.NodeMap;

public final class Maps {
  private Maps() {
  }

  public static EdgeMap createEdgeMap() {
    return new EdgeMap();
  }

  public static NodeMap createNodeMap() {
    return new NodeMap();
  }
}
