package app.layout;

/** A function advanced in steps. */
interface StepFunction {
  void applyStep(double step);
}
