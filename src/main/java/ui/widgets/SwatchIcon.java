package ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** A colour swatch; its text is the colour as #rrggbb, or "none". */
class SwatchIcon implements Icon {
  private Color color;

  SwatchIcon(Color color) {
    this.color = color;
  }

  void setColor(Color color) {
    this.color = color;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    if (color != null) {
      g.setColor(color);
      g.fillRect(x, y, getIconWidth(), getIconHeight());
    }
    g.setColor(Color.BLACK);
    g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
  }

  public int getIconWidth() {
    return 24;
  }

  public int getIconHeight() {
    return 12;
  }

  public String toString() {
    return color == null ? "none" : String.format("#%06x", color.getRGB() & 0xFFFFFF);
  }
}
