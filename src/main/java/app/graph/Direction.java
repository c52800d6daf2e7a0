package app.graph;

/** Travel direction of a route item; y grows downwards. */
public enum Direction {
  RIGHT, UP, LEFT, DOWN
}
