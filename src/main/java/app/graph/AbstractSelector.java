package app.graph;

import app.util.BoolPredicate;

/** Reads and sets the selection state of graph items. */
public abstract class AbstractSelector extends BoolPredicate {
  public abstract void applySelected(Object item, boolean selected);
}
