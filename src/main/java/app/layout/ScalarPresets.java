package app.layout;

import app.math.Scalar;

final class ScalarPresets {
  /** Sums the steps. */
  static final Scalar DEFAULT = new Smoothing(false);

  private ScalarPresets() {
  }
}
