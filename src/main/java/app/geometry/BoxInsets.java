package app.geometry;

import java.awt.Insets;

/** Insets in doubles, given top, right, left, bottom. */
public class BoxInsets {
  public final double top, right, left, bottom;

  public BoxInsets(double top, double right, double left, double bottom) {
    this.top = top;
    this.right = right;
    this.left = left;
    this.bottom = bottom;
  }

  public BoxInsets(Insets insets) {
    this(insets.top, insets.right, insets.left, insets.bottom);
  }
}
