package app.chart.layout;

/** Spacing and grid settings of a chart layout. */
class LayoutConfig {
  // direction bits of the node sides: top, right, bottom, left
  private static final int[] DIRECTION_MASKS = {1, 2, 4, 8};

  private final LayoutGraph graph;
  private final double minDistance;
  private final double gridSize;
  private final boolean gridEnabled;

  LayoutConfig(LayoutGraph graph, double minDistance, double gridSize, boolean gridEnabled) {
    this.graph = graph;
    this.minDistance = minDistance;
    this.gridSize = gridSize;
    this.gridEnabled = gridEnabled;
  }

  static LayoutGraph getGraph(LayoutConfig config) {
    return config.graph;
  }

  static int[] directionMasks() {
    return DIRECTION_MASKS;
  }

  double getMinDistance() {
    return minDistance;
  }

  double getGridSize() {
    return gridSize;
  }

  boolean isGridEnabled() {
    return gridEnabled;
  }
}
