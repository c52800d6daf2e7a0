package app.chart.layout;

import app.chart.NodeShape;
import app.geom.Point;

import java.util.Arrays;
import java.util.List;

/** Box, side and grid helpers of the chart layout. */
final class GeometryUtil {
  private GeometryUtil() {
  }

  /** The segment of {@code path} at its source (or target) end, starting at the node; null when too short. */
  static BoundingBox endSegmentBox(List<Point> path, boolean atSource) {
    int n = path.size();
    if (n < 2) return null;
    return atSource ? new BoundingBox(path.get(0), path.get(1)) : new BoundingBox(path.get(n - 1), path.get(n - 2));
  }

  static BoundingBox normalizeBox(BoundingBox box) {
    return NodeBounds.normalize(box);
  }

  /** The four sides of the shape, in the order of {@link LayoutConfig#directionMasks()}. */
  static BoundingBox[] sideBoxes(NodeShape s) {
    Point tl = new Point(s.x, s.y), tr = new Point(s.x + s.width, s.y);
    Point bl = new Point(s.x, s.y + s.height), br = new Point(s.x + s.width, s.y + s.height);
    return new BoundingBox[]{new BoundingBox(tl, tr), new BoundingBox(tr, br), new BoundingBox(bl, br), new BoundingBox(tl, bl)};
  }

  /** x when {@code alongX}, else y. */
  static double coordinate(Point p, boolean alongX) {
    return alongX ? p.x : p.y;
  }

  static double alignCoordinate(double value) {
    return roundToGrid(value);
  }

  /** Where the given boxes meet the side {@code side}, along the side, ascending. */
  static double[] blockedPositions(BoundingBox side, List<?> boxes) {
    boolean alongX = side.getY1() == side.getY2();
    return boxes.stream().map(o -> (BoundingBox) o)
      .filter(b -> Math.min(b.getX1(), b.getX2()) <= side.getX2() && side.getX1() <= Math.max(b.getX1(), b.getX2())
                   && Math.min(b.getY1(), b.getY2()) <= side.getY2() && side.getY1() <= Math.max(b.getY1(), b.getY2()))
      .mapToDouble(b -> alongX ? (b.getX1() + b.getX2()) / 2 : (b.getY1() + b.getY2()) / 2)
      .sorted().toArray();
  }

  /** The grid point nearest {@code value} within [min, max]; NaN when there is none. */
  static double snapWithin(double value, int origin, double gridSize, double min, double max) {
    double g = origin + Math.round((value - origin) / gridSize) * gridSize;
    if (g < min) g += gridSize;
    if (g > max) g -= gridSize;
    return g < min || g > max ? Double.NaN : g;
  }

  static double alignLowerBound(double value) {
    return Math.ceil(value);
  }

  static double alignUpperBound(double value) {
    return Math.floor(value);
  }

  static double roundToGrid(double value) {
    return Math.floor(value + 0.5);
  }

  /** The grid point at or above ({@code up}) or at or below {@code value}. */
  static double snapToGrid(double value, int origin, double gridSize, boolean up) {
    double k = (value - origin) / gridSize;
    return origin + (up ? Math.ceil(k) : Math.floor(k)) * gridSize;
  }
}
