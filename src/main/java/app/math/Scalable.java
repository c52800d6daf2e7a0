package app.math;

/** Something advanced in steps. */
public interface Scalable {
  void applyStep(double step);
}
