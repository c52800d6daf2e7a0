package app.chart.layout;

class NodeDescriptor {
  private final boolean hidden;

  NodeDescriptor(boolean hidden) {
    this.hidden = hidden;
  }

  boolean isHidden() {
    return hidden;
  }
}
