package app.layout;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A node's realizer: its frame, colours and selection state.
 */
public class Placement {
  /** Obfuscator guard holders; off, so their call sites take the normal path. */
  public static boolean FLAG = false;
  public static boolean debugMode = false;

  protected double frameX, frameY, frameWidth, frameHeight;
  private Color fillColor = Color.LIGHT_GRAY;
  private Color fillColor2;
  private Color lineColor = Color.BLACK;
  private boolean selected;

  public Placement() {
  }

  public Placement(Placement other) {
    setFrame(other.frameX, other.frameY, other.frameWidth, other.frameHeight);
    fillColor = other.fillColor;
    fillColor2 = other.fillColor2;
    lineColor = other.lineColor;
    selected = other.selected;
  }

  public void setFrame(double x, double y, double width, double height) {
    frameX = x;
    frameY = y;
    frameWidth = width;
    frameHeight = height;
  }

  public double getX() {
    return frameX;
  }

  public double getY() {
    return frameY;
  }

  public double getWidth() {
    return frameWidth;
  }

  public double getHeight() {
    return frameHeight;
  }

  public Rectangle2D.Double getBounds() {
    return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  public Placement copy() {
    return new Placement(this);
  }

  /** The frame's upper left corner. */
  public Point2D getOffset() {
    return new Point2D.Double(frameX, frameY);
  }

  /** Moves the frame to {@code offset}. */
  public void adjust(Point2D offset) {
    setFrame(offset.getX(), offset.getY(), frameWidth, frameHeight);
  }

  public Color getFillColor() {
    return fillColor;
  }

  public void setFillColor(Color color) {
    fillColor = color;
  }

  public Color getFillColor2() {
    return fillColor2;
  }

  public void setFillColor2(Color color) {
    fillColor2 = color;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setLineColor(Color color) {
    lineColor = color;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
