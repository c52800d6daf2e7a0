package ui.widgets;

import app.layout.Placement;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** A node realizer drawn as a filled, outlined box scaled into the icon. */
class NodeIcon implements Icon {
  private final Placement node;
  private final int width, height;

  NodeIcon(Placement node, int width, int height) {
    this.node = node;
    this.width = width;
    this.height = height;
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    double scale = Math.min(1.0, Math.min((width - 1) / node.getWidth(), (height - 1) / node.getHeight()));
    int w = (int) (node.getWidth() * scale), h = (int) (node.getHeight() * scale);
    int left = x + (width - w) / 2, top = y + (height - h) / 2;
    if (node.getFillColor() != null) {
      g.setColor(node.getFillColor());
      g.fillRect(left, top, w, h);
    }
    if (node.getLineColor() != null) {
      g.setColor(node.getLineColor());
      g.drawRect(left, top, w, h);
    }
  }

  public int getIconWidth() {
    return width;
  }

  public int getIconHeight() {
    return height;
  }
}
