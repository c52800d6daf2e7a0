package app.layout;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * An edge's realizer: the placements of its two nodes, the anchors its ends sit on and the route
 * (bend points) between them.
 */
public class Connection {
  private final Anchor sourceAnchor = new Anchor(this);
  private final Anchor targetAnchor = new Anchor(this);
  private Placement sourcePlacement;
  private Placement targetPlacement;
  private List<Point2D> route = new ArrayList<>();

  public Connection(Placement source, Placement target) {
    sourcePlacement = source;
    targetPlacement = target;
  }

  public Anchor getSourceAnchor() {
    return sourceAnchor;
  }

  public Anchor getTargetAnchor() {
    return targetAnchor;
  }

  public Placement getSourcePlacement() {
    return sourcePlacement;
  }

  public Placement getTargetPlacement() {
    return targetPlacement;
  }

  public List<Point2D> getRoute() {
    return route;
  }

  public void setRoute(List<Point2D> route) {
    this.route = route;
  }

  /** A copy with its own route list and anchor offsets. */
  public Connection copy() {
    Connection c = new Connection(sourcePlacement, targetPlacement);
    c.route = new ArrayList<>(route);
    c.sourceAnchor.setOffset(sourceAnchor.getOffsetX(), sourceAnchor.getOffsetY());
    c.targetAnchor.setOffset(targetAnchor.getOffsetX(), targetAnchor.getOffsetY());
    return c;
  }
}
