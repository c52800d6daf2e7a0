package app.chart;

/** A preferred edge-end position (x, y) on the node side {@code direction}. */
public class LinearConstraint {
  public final double x, y;
  private final int direction;
  private final double inflation;
  private final boolean strict;

  public LinearConstraint(double x, double y, int direction, double inflation, boolean strict) {
    this.x = x;
    this.y = y;
    this.direction = direction;
    this.inflation = inflation;
    this.strict = strict;
  }

  public static LinearConstraint create(double x, double y, int direction, double inflation) {
    return new LinearConstraint(x, y, direction, inflation, false);
  }

  public boolean isStrict() {
    return strict;
  }

  public int getDirection() {
    return direction;
  }
}
