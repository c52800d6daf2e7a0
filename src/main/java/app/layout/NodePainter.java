package app.layout;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/** Paints node realizers; subclasses say how. */
public abstract class NodePainter {
  public void paint(Placement node, Graphics2D graphics) {
    paintNode(node, graphics, false);
  }

  /** Paints a cheap form of the node, for fast drawing. */
  public void paintSloppy(Placement node, Graphics2D graphics) {
    paintNode(node, graphics, true);
  }

  protected abstract void paintNode(Placement node, Graphics2D graphics, boolean sloppy);

  protected boolean isFillEnabled(Placement node, Graphics2D graphics) {
    return node.getFillColor() != null;
  }

  protected boolean isOutlineEnabled(Placement node, Graphics2D graphics) {
    return node.getLineColor() != null;
  }

  protected boolean useSelectionStyle(Placement node, Graphics2D graphics) {
    return node.isSelected();
  }

  /** The fill colour, darker for a selected node. */
  protected Color getFillColor(Placement node, boolean selected) {
    Color c = node.getFillColor();
    return c != null && selected ? c.darker() : c;
  }

  protected Color getSecondaryFillColor(Placement node, boolean selected) {
    Color c = node.getFillColor2();
    return c != null && selected ? c.darker() : c;
  }

  protected Color getLineColor(Placement node, boolean selected) {
    return node.getLineColor();
  }

  /** Gradients unless the graphics asks for speed. */
  protected boolean useGradient(Graphics2D graphics) {
    return graphics.getRenderingHint(RenderingHints.KEY_RENDERING) != RenderingHints.VALUE_RENDER_SPEED;
  }
}
