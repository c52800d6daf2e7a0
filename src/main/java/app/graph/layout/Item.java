package app.graph.layout;

import app.graph.Direction;
import app.lookup.Node;

/**
 * An item placed along an axis (bounds it must stay in, range it occupies, natural size,
 * pinned/hard, the side it prefers, the node or group it stands for), or a route item (direction,
 * grid index, span).
 */
public class Item {
  private Interval bounds;
  private Interval range;
  private double naturalSize;
  private boolean pinned;
  private boolean hard;
  private int side;
  private Node node;
  private Group group;
  private Direction direction;
  private int index;
  private Span edge;

  public Item(Node node, Interval bounds, Interval range, double naturalSize) {
    this.node = node;
    this.bounds = bounds;
    this.range = range;
    this.naturalSize = naturalSize;
  }

  public Item(Group group, Interval bounds, Interval range) {
    this(null, bounds, range, 0);
    this.group = group;
  }

  public Item(Direction direction, int index, Span edge) {
    this.direction = direction;
    this.index = index;
    this.edge = edge;
  }

  Interval getBounds() {
    return bounds;
  }

  Interval getRange() {
    return range;
  }

  double getNaturalSize() {
    return naturalSize;
  }

  boolean isPinned() {
    return pinned;
  }

  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }

  boolean isHard() {
    return hard;
  }

  public void setHard(boolean hard) {
    this.hard = hard;
  }

  /** 1 prefers larger positions, -1 smaller ones, 0 neither. */
  int getSide() {
    return side;
  }

  public void setSide(int side) {
    this.side = side;
  }

  Node getNode() {
    return node;
  }

  Group getGroup() {
    return group;
  }

  Direction getDirection() {
    return direction;
  }

  int getIndex() {
    return index;
  }

  Span getEdge() {
    return edge;
  }
}
