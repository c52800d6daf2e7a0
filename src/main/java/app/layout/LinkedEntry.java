/*
 * A DoubleKey that also records its LayoutNode owner, a start and end, a parent entry forming a
 * chain, and settable NodeBounds.
 */
package app.layout;

import G.util.NodeBounds;

final class LinkedEntry extends DoubleKey {
    final LayoutNode owner;
    final double start;
    final double end;
    final LinkedEntry parent;
    NodeBounds bounds;

    public LinkedEntry(final LayoutNode owner, final double value, final double start, final double end, final LinkedEntry parent) {
        super(value, null);
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.parent = parent;
    }
}
