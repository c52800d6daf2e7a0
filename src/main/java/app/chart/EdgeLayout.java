package app.chart;

import app.geom.Point;

import java.util.List;

/** An edge's path from source to target. */
public class EdgeLayout {
  private final List<Point> path;

  public EdgeLayout(List<Point> path) {
    this.path = path;
  }

  public List<Point> getPath() {
    return path;
  }
}
