package app.layout;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/** Straight lines from the source point through the bends to the target point. */
public class DefaultPathCalculator implements PathCalculator {
  public byte calculatePath(Connection conn, Style style, GeneralPath path, Point2D sourcePoint, Point2D targetPoint) {
    path.reset();
    path.moveTo(sourcePoint.getX(), sourcePoint.getY());
    for (Point2D bend : conn.getRoute()) path.lineTo(bend.getX(), bend.getY());
    path.lineTo(targetPoint.getX(), targetPoint.getY());
    return 0;
  }
}
