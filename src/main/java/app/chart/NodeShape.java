package app.chart;

/** A node's box. */
public class NodeShape {
  public final double x, y, width, height;

  public NodeShape(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }
}
