package app.graph.layout;

import java.util.EventObject;

/** A route entered or left; the source is the route. */
public class RouteEvent extends EventObject {
  public RouteEvent(Route route) {
    super(route);
  }
}
