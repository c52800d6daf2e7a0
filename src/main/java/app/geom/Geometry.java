package app.geom;

public final class Geometry {
  private Geometry() {
  }

  /** The common part of two rectangles, or null when they do not meet. */
  public static Rectangle intersection(Rectangle a, Rectangle b) {
    double x = Math.max(a.getX(), b.getX());
    double y = Math.max(a.getY(), b.getY());
    double w = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - x;
    double h = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - y;
    return w < 0 || h < 0 ? null : new Rectangle(x, y, w, h);
  }
}
