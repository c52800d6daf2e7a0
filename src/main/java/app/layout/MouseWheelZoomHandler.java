/*
 * Turns mouse wheel events on a GraphCanvas component into handleWheelRotation calls on that
 * canvas. attach and detach add and remove this listener on the canvas component. For each event
 * the amount is read according to the scroll type and the canvas is resolved from the event
 * source. The modifier mask and the inverted flag then set two of the flags passed along.
 */
package app.layout;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class MouseWheelZoomHandler implements MouseWheelListener {
    private int modifierMask;
    private boolean inverted;

    public MouseWheelZoomHandler() {
        // A mask of 1 equals InputEvent.SHIFT_MASK, so by default holding Shift sets the
        // disallowAnchoring flag.
        this.modifierMask = 1;
        this.inverted = false;
    }

    public void attach(final GraphCanvas view) {
        view.getCanvasComponent().addMouseWheelListener(this);
    }

    public void detach(final GraphCanvas view) {
        view.getCanvasComponent().removeMouseWheelListener(this);
    }

    public void mouseWheelMoved(final MouseWheelEvent e) {
        final int amount = getWheelAmount(e);
        // Events with a zero amount, and events whose source resolves to no canvas, are ignored.
        if (amount != 0) {
            final GraphCanvas c = getCanvas(e);
            if (c != null) {
                final boolean isNegative = amount < 0;
                final boolean disallowAnchoring = this.hasModifiers(e);
                final boolean allowZoomOut = !this.isInverted();
                // Type 0 is WHEEL_UNIT_SCROLL and 1 is WHEEL_BLOCK_SCROLL; the second argument is
                // false for unit scrolls and true for block scrolls.
                switch (e.getScrollType()) {
                    case 0: {
                        c.handleWheelRotation(amount, false, disallowAnchoring, allowZoomOut, isNegative);
                        if (!Placement.debugMode) {
                            break;
                        }
                    }
                    case 1: {
                        c.handleWheelRotation(amount, true, disallowAnchoring, allowZoomOut, isNegative);
                        break;
                    }
                }
            }
        }
    }

    public boolean isInverted() {
        return this.inverted;
    }

    public void setInverted(final boolean inverted) {
        this.inverted = inverted;
    }

    public int getModifierMask() {
        return this.modifierMask;
    }

    public void setModifierMask(final int modifierMask) {
        this.modifierMask = modifierMask;
    }

    protected boolean hasModifiers(final MouseWheelEvent evt) {
        final int modifierMask = this.getModifierMask();
        // Every bit of the mask must be down; e.g. mask 3 with only Shift (1) gives 1 & 3 = 1, not
        // 3, so false. A mask of 0 always matches.
        return (evt.getModifiers() & modifierMask) == modifierMask;
    }

    /**
     * Unit scrolls use getUnitsToScroll (rotation times scroll amount), block scrolls use the bare
     * rotation, and any other type gives 0, which mouseWheelMoved ignores.
     */
    private static int getWheelAmount(final MouseWheelEvent evt) {
        switch (evt.getScrollType()) {
            case 0: {
                return evt.getUnitsToScroll();
            }
            case 1: {
                return evt.getWheelRotation();
            }
            default: {
                return 0;
            }
        }
    }

    private static GraphCanvas getCanvas(final MouseWheelEvent evt) {
        return GraphCanvas.forSource(evt.getSource());
    }
}
