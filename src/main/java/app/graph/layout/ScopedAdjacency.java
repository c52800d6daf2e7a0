package app.graph.layout;

import java.util.ArrayList;
import java.util.List;

/** The item order with the item at {@code from} moved to position {@code to}. */
class ScopedAdjacency extends Adjacency {
  private final List<Integer> order = new ArrayList<>();

  ScopedAdjacency(SpacingSolver solver, int from, int to) {
    super(solver);
    for (int i = 0; i < SpacingSolver.getItems(solver).size(); i++) order.add(i);
    order.add(to, order.remove(from));
  }

  int itemAt(int position) {
    return order.get(position);
  }

  int indexOf(int item) {
    return order.indexOf(item);
  }
}
