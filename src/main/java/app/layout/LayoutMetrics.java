package app.layout;

import java.awt.geom.Dimension2D;

/** Sizes a layouter needs. */
public class LayoutMetrics {
  private final Dimension2D minimumSize;

  public LayoutMetrics(Dimension2D minimumSize) {
    this.minimumSize = minimumSize;
  }

  public Dimension2D getMinimumSize() {
    return minimumSize;
  }
}
