package app.graph.layout;

/**
 * Position an item gets in one pass, with the flags of the checks it passed: 1 locked, 2 within
 * its upper bound, 4 predecessor gap, 8 natural-size spacing, 0x10 snapped to the bound, 0x20 past
 * its upper bound.
 */
class Slot {
  private final double position;
  private final byte flags;
  private final boolean tight;

  Slot(double position, byte flags, boolean tight) {
    this.position = position;
    this.flags = flags;
    this.tight = tight;
  }

  double getPosition() {
    return position;
  }

  /** Whether the item was raised to its minimum. */
  boolean isTight() {
    return tight;
  }

  /** Number of checks passed. */
  int getSize() {
    return Integer.bitCount(flags & 0x1E);
  }

  boolean isLocked() {
    return (flags & 1) != 0;
  }

  boolean isAligned() {
    return (flags & 2) != 0;
  }

  boolean isGrouped() {
    return (flags & 4) != 0;
  }

  boolean isPushed() {
    return (flags & 8) != 0;
  }

  boolean isBounded() {
    return (flags & 0x10) != 0;
  }

  boolean isSettled() {
    return (flags & 0x20) != 0;
  }
}
