package app.chart.layout;

import app.geom.Point;

/** A box given by two corner points, in the order given. */
class BoundingBox {
  private final Point start;
  private final Point end;

  BoundingBox(Point start, Point end) {
    this.start = start;
    this.end = end;
  }

  Point getStart() {
    return start;
  }

  Point getEnd() {
    return end;
  }

  double getX1() {
    return start.x;
  }

  double getY1() {
    return start.y;
  }

  double getX2() {
    return end.x;
  }

  double getY2() {
    return end.y;
  }
}
