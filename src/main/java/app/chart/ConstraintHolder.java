package app.chart;

/** A constraint with its weight. */
public class ConstraintHolder {
  private final LinearConstraint constraint;
  private final int weight;

  ConstraintHolder(LinearConstraint constraint, int weight) {
    this.constraint = constraint;
    this.weight = weight;
  }

  public LinearConstraint getConstraint() {
    return constraint;
  }
}
