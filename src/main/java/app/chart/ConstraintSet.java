package app.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The weighted constraints of one node. */
public class ConstraintSet {
  /** Data-provider key of the per-node constraint sets. */
  public static final Object NODE_CONSTRAINTS_KEY = new Object();

  private final List<ConstraintHolder> holders = new ArrayList<>();

  public void add(LinearConstraint constraint, int weight) {
    holders.add(new ConstraintHolder(constraint, weight));
  }

  public Iterator<ConstraintHolder> constraints() {
    return holders.iterator();
  }

  public int size() {
    return holders.size();
  }
}
