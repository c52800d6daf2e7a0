package app.layout;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** Computes a connection's drawn path between its end points; returns a drawing status. */
public interface PathCalculator {
  byte calculatePath(Connection conn, Style style, GeneralPath path, Point2D sourcePoint, Point2D targetPoint);
}
