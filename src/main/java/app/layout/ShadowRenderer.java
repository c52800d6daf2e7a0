package app.layout;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

/** Paints a drop shadow below and right of a box. */
public class ShadowRenderer {
  public static final Color DEFAULT_COLOR = new Color(0, 0, 0, 64);

  private Color color = DEFAULT_COLOR;
  private double arcSize;

  /** A node casts a shadow when it is filled or asked to be. */
  static boolean shouldPaintShadow(Placement node, Graphics2D graphics, boolean filled) {
    return filled || node.getFillColor() != null;
  }

  public void setColor(Color color) {
    this.color = color;
  }

  public void setArcSize(double arcSize) {
    this.arcSize = arcSize;
  }

  /** The shadow sits half the arc size off the box. */
  public void paint(Graphics2D graphics, float x, float y, float width, float height) {
    double shift = arcSize / 2;
    graphics.setColor(color);
    graphics.fill(new RoundRectangle2D.Double(x + shift, y + shift, width, height, arcSize, arcSize));
  }
}
