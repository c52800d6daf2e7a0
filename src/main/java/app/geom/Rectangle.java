package app.geom;

public class Rectangle {
  private final double x, y, width, height;

  public Rectangle(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getWidth() {
    return width;
  }

  public double getHeight() {
    return height;
  }

  public Rectangle getBounds() {
    return this;
  }

  /** Whether the two closed rectangles share a point. */
  public boolean intersects(Rectangle r) {
    return x <= r.x + r.width && r.x <= x + width && y <= r.y + r.height && r.y <= y + height;
  }
}
