package app.layout;

/** An end of a connection, at an offset from the corner of its node's frame. */
public class Anchor {
  private final Connection connection;
  private double offsetX, offsetY;

  Anchor(Connection connection) {
    this.connection = connection;
  }

  public Connection getConnection() {
    return connection;
  }

  public void setOffset(double x, double y) {
    offsetX = x;
    offsetY = y;
  }

  public double getOffsetX() {
    return offsetX;
  }

  public double getOffsetY() {
    return offsetY;
  }
}
