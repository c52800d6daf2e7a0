package app.layout;

import app.geom.Point;

/** Draws guides through an anchor point while an item is moved. */
class GuideController {
  private final Point anchor;

  GuideController(Point anchor) {
    this.anchor = anchor;
  }

  Point getAnchor() {
    return anchor;
  }
}
