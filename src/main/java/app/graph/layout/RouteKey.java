package app.graph.layout;

/** Edges given the same key share one route. */
public class RouteKey {
}
