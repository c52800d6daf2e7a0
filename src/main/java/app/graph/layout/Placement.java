package app.graph.layout;

import java.util.List;

/** The slots of one pass, the pass's mode and size, and the extents found. */
class Placement {
  final Slot[] slots;
  final List<Extent> extents;
  private final int mode;
  private final int totalSize;
  private final boolean anyLocked;

  Placement(Slot[] slots, int mode, int totalSize, boolean anyLocked, List<Extent> extents) {
    this.slots = slots;
    this.mode = mode;
    this.totalSize = totalSize;
    this.anyLocked = anyLocked;
    this.extents = extents;
  }

  /** No locked item was pushed past its upper bound. */
  boolean isFeasible() {
    for (Slot s : slots) {
      if (s.isLocked() && s.isSettled()) return false;
    }
    return true;
  }

  /** No item was pushed past its upper bound. */
  boolean isValid() {
    for (Slot s : slots) {
      if (s.isSettled()) return false;
    }
    return true;
  }

  boolean isBetterThan(Placement other) {
    return totalSize > other.totalSize || totalSize == other.totalSize && mode > other.mode;
  }
}
