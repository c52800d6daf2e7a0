package app.graph.layout;

/** Grid positions {@code origin + k * step} that items may be snapped to. */
public class Bound {
  private final double origin;
  private final double step;

  public Bound(double origin, double step) {
    this.origin = origin;
    this.step = step;
  }

  /** The grid position in {@code range} nearest to {@code value}; the clamped value when none. */
  double nearest(double value, Interval range, boolean cyclic) {
    double v = range.clamp(value);
    double g = origin + Math.round((v - origin) / step) * step;
    if (g < range.getLow()) g += step;
    if (g > range.getHigh()) g -= step;
    return g < range.getLow() || g > range.getHigh() ? v : g;
  }

  double nearest(double value, Interval range, boolean cyclic, int count) {
    return nearest(value, range, cyclic);
  }

  /** Grid positions in {@code range}, at most {@code limit}; -1 when there are none. */
  int count(Interval range, boolean cyclic, int limit) {
    double first = Math.ceil((range.getLow() - origin) / step);
    double last = Math.floor((range.getHigh() - origin) / step);
    return last < first ? -1 : (int) Math.min(limit, last - first + 1);
  }

  boolean fits(Interval range, boolean cyclic) {
    return count(range, cyclic, 1) > 0;
  }
}
