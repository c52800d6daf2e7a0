package app.layout;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the bends of a connection: a pending pair of points is turned into a bend inserted
 * between them (mode 2) or the bend at the first point removed (mode 1).
 */
class InteractionController {
  private final BendTool tool;
  private Pending pending;

  InteractionController(Connection connection, int mode) {
    tool = new BendTool(connection, mode);
  }

  static final class Pending {
    final Point2D start, end;

    Pending(Point2D start, Point2D end) {
      this.start = start;
      this.end = end;
    }
  }

  /** Changes the route of its connection; the new route is set when the outermost update ends. */
  static final class BendTool {
    final int mode;
    private final Connection connection;
    private List<Point2D> route;
    private int depth;

    BendTool(Connection connection, int mode) {
      this.connection = connection;
      this.mode = mode;
    }

    void beginUpdate() {
      if (depth++ == 0) route = new ArrayList<>(connection.getRoute());
    }

    void beginRemoval() {
      beginUpdate();
    }

    void endUpdate() {
      if (--depth == 0) connection.setRoute(route);
    }

    /** Adds a bend right after the route point nearest to it, or first on an empty route. */
    void insertAt(Point2D point) {
      int at = 0;
      double best = Double.MAX_VALUE;
      for (int i = 0; i < route.size(); i++) {
        if (route.get(i).distance(point) < best) {
          best = route.get(i).distance(point);
          at = i + 1;
        }
      }
      route.add(at, point);
    }

    void removeAt(Point2D point) {
      route.remove(point);
    }
  }

  static Pending pending(InteractionController c) {
    return c.pending;
  }

  static void setPending(InteractionController c, Pending pending) {
    c.pending = pending;
  }

  static BendTool tool(InteractionController c) {
    return c.tool;
  }

  PathSegment computeSegment(Point2D start, Point2D end) {
    return new PathSegment(start, end, tool.connection.getRoute());
  }
}
