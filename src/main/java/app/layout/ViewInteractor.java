/*
 * A ViewElement that hit-tests points, chooses a cursor for each hit target, and handles drags on
 * a GraphCanvas.
 */
package app.layout;

import java.awt.Cursor;

public interface ViewInteractor extends ViewElement {
    boolean containsPoint(final double x, final double y);

    Cursor getCursor(final HitTarget target);

    void handleDrag(final GraphCanvas canvas, final DragContext context, final Placement placement);
}
