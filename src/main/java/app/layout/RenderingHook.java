package app.layout;

import java.awt.Graphics2D;

/** Sets up a graphics before a view is rendered. */
interface RenderingHook {
  void apply(RenderContext context, Graphics2D graphics);
}
