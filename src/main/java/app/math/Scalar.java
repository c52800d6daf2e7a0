package app.math;

/** A value moved along in steps. */
public interface Scalar {
  void applyStep(double step);
}
