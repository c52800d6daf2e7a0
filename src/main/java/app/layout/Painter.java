package app.layout;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paints into a view within its bounds. */
interface Painter {
  void paint(Graphics2D g);

  Rectangle getBounds();
}
