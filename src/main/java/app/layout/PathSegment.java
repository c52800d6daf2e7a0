package app.layout;

import java.awt.geom.Point2D;
import java.util.List;

/** The stretch of a route between two points: a bend may be added at its middle or taken at its start. */
class PathSegment {
  private final Point2D start, end;
  private final List<Point2D> route;

  PathSegment(Point2D start, Point2D end, List<Point2D> route) {
    this.start = start;
    this.end = end;
    this.route = route;
  }

  boolean canInsert() {
    return !start.equals(end);
  }

  Point2D getInsertPoint() {
    return new Point2D.Double((start.getX() + end.getX()) / 2, (start.getY() + end.getY()) / 2);
  }

  boolean canRemove() {
    return route.contains(start);
  }

  Point2D getRemovePoint() {
    return start;
  }
}
