package app.graph.layout;

import app.lookup.Edge;

import java.util.ArrayList;
import java.util.List;

/** The items an edge's route runs through, taken from the context's plan for that edge. */
public class Route {
  final RouteKey key;
  private final Edge edge;
  private final List<Item> items;

  Route(Edge edge, RouteKey key, LayoutContext owner) {
    this.edge = edge;
    this.key = key;
    this.items = new ArrayList<>(owner.getPath(edge));
  }

  Route(Edge edge, LayoutContext owner) {
    this(edge, null, owner);
  }

  int getCount() {
    return items.size();
  }

  Item getItem(int i) {
    return items.get(i);
  }

  /** The item after {@code item}, or null at the end. */
  Item next(Item item) {
    int i = items.indexOf(item);
    return i + 1 < items.size() ? items.get(i + 1) : null;
  }
}
