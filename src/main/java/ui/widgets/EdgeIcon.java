package ui.widgets;

import app.layout.Connection;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** An edge realizer drawn as a diagonal line with a bend per route point. */
class EdgeIcon implements Icon {
  private final Connection edge;
  private final int width, height;

  EdgeIcon(Connection edge, int width, int height) {
    this.edge = edge;
    this.width = width;
    this.height = height;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(Color.BLACK);
    int steps = edge.getRoute().size() + 1;
    int px = x + 2, py = y + height - 3;
    for (int i = 1; i <= steps; i++) {
      int nx = x + 2 + (width - 5) * i / steps;
      int ny = i % 2 == 1 || i == steps ? y + height - 3 - (height - 5) * i / steps : py;
      g.drawLine(px, py, nx, ny);
      px = nx;
      py = ny;
    }
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }
}
