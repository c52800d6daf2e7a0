package app.layout;

/** Step functions that total their steps forwards and backwards. */
final class StepPresets {
  static final Total DEFAULT = new Total(1);
  static final Total ALTERNATE = new Total(-1);

  private StepPresets() {
  }

  static final class Total implements StepFunction {
    private final double sign;
    double total;

    Total(double sign) {
      this.sign = sign;
    }

    public void applyStep(double step) {
      total += sign * step;
    }
  }
}
