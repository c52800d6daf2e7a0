package app.layout;

/** The computed layout of a node; invalid once a value it depends on changes. */
class NodeLayout {
  private boolean valid = true;

  void invalidate() {
    valid = false;
  }
}
