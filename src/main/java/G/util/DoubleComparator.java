package G.util;

/** Orders doubles; NaN is equal to every value. */
public final class DoubleComparator {
  private DoubleComparator() {
  }

  public static int compare(double a, double b) {
    return a < b ? -1 : a > b ? 1 : 0;
  }
}
