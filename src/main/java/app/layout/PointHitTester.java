/*
 * Tests whether a hit shape meets the line between two coordinate pairs.
 */
package app.layout;

import java.awt.geom.Point2D;

public interface PointHitTester {
	public boolean intersects(HitShape hitShape, double lineStartX, double lineStartY, double lineEndX,
			double lineEndY, Point2D point2D);
}
