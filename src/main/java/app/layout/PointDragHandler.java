/*
 * Drag handle that moves an anchor by storing its offset relative to the placement at its end of
 * the connection.
 */
package app.layout;

import app.geom.Point;

public class PointDragHandler extends Handle {

    private Anchor handle;

    public PointDragHandler(Anchor anchor, Point point, byte kind) {
        super(point, kind);
        handle = anchor;
    }

    public Anchor getHandle() {
        return handle;
    }

    /**
     * Subtracts the placement's position from the converted point; a point converting to (30, 20)
     * against a placement at (10, 5) gives an offset of (20, 15).
     */
    public void moveBy(double x, double y) {
        Connection connection = handle.getConnection();
        double d2;
        double d3;
        Placement s;
        if (connection.getSourceAnchor() == handle) {
            s = connection.getSourcePlacement();
            // With Placement.FLAG set, a source anchor is measured against the target placement
            // instead.
            if (!Placement.FLAG) {
                d2 = s.getX();
                d3 = s.getY();
                handle.setOffset(toX(x) - d2, toY(y) - d3);
                return;
            }
            s = connection.getTargetPlacement();
        } else {
            s = connection.getTargetPlacement();
        }
        d2 = s.getX();
        d3 = s.getY();
        handle.setOffset(toX(x) - d2, toY(y) - d3);
    }

}
