package app.layout;

import app.math.Scalar;

/** Sums its steps, or with smoothing moves halfway towards each new step. */
class Smoothing implements Scalar {
  private final boolean smooth;
  private double value;

  Smoothing(boolean smooth) {
    this.smooth = smooth;
  }

  public void applyStep(double step) {
    value = smooth ? (value + step) / 2 : value + step;
  }
}
