package app.layout;

import app.geom.Point;

/** A drag handle at a view point; {@code moveBy} gets the drag distance from that point. */
public abstract class Handle {
  private final Point point;
  private final byte kind;

  protected Handle(Point point, byte kind) {
    this.point = point;
    this.kind = kind;
  }

  /** The x the pointer reaches after dragging {@code dx}. */
  protected double toX(double dx) {
    return point.x + dx;
  }

  protected double toY(double dy) {
    return point.y + dy;
  }

  public abstract void moveBy(double dx, double dy);
}
