/*
 * Wraps another PathCalculator. Each path calculation goes to that inner calculator, and the
 * resulting path is then normalized against the connection before the inner status byte is
 * returned. The inner calculator can be replaced at any time with setInner.
 */
package app.layout;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public class DelegatingPathCalculator implements PathCalculator {
	private PathCalculator inner;

	public DelegatingPathCalculator(PathCalculator inner) {
		this.inner = inner;
	}

	public PathCalculator getInner() {
		return this.inner;
	}

	public void setInner(PathCalculator inner) {
		this.inner = inner;
	}

	public byte calculatePath(Connection conn, Style style, GeneralPath path, Point2D sourcePoint,
			Point2D targetPoint) {
		if (this.inner != null) {
			byte drawingStatus = this.inner.calculatePath(conn, style, path, sourcePoint, targetPoint);
			PathUtils.normalize(conn, path);
			return drawingStatus;
		}
		// Reached only when no inner calculator is set, whether it was passed as null to the
		// constructor or cleared later with setInner.
		throw new IllegalStateException("Inner PathCalculator is null.");
	}
}
