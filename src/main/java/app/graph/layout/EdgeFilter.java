package app.graph.layout;

import app.lookup.Edge;

public interface EdgeFilter {
  boolean test(Edge edge);
}
