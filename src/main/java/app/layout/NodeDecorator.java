package app.layout;

/** Decorates a node's drawing; hit tests follow the decoration. */
public interface NodeDecorator {
  boolean containsPoint(Placement node, double x, double y);
}
