package app.graph.layout;

/** A closed range [low, high] with a preferred value (low unless given). */
public class Interval {
  private final double low;
  private final double high;
  private final double preferred;

  public Interval(double low, double high) {
    this(low, high, low);
  }

  public Interval(double low, double high, double preferred) {
    this.low = low;
    this.high = high;
    this.preferred = preferred;
  }

  /** Lower end. */
  double getLow() {
    return low;
  }

  /** Upper end. */
  double getHigh() {
    return high;
  }

  double getPreferred() {
    return preferred;
  }

  double clamp(double value) {
    return Math.max(low, Math.min(high, value));
  }

  /** Distance between the two ranges; 0 when they touch, negative when they overlap. */
  double gap(Interval other) {
    return Math.max(low, other.low) - Math.min(high, other.high);
  }
}
