package app.layout;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

final class GuideRenderer {
  private GuideRenderer() {
  }

  /** A 5 by 5 square centred on the point. */
  static void drawHandle(Graphics2D g, double x, double y) {
    g.fill(new Rectangle2D.Double(x - 2.5, y - 2.5, 5, 5));
  }
}
