package app.layout;

/** A named set of edge strategies. */
class RouteProfile {
  final String name;
  PathRenderer renderer;
  ArrowHeadPainter arrowPainter;
  EdgeStyler edgeStyler;
  LabelPlacer labelPlacer;
  Smoother smoother;
  PathCalculator pathCalculator;
  Sizer sizer;
  Tracer tracer;
  Anchorer anchorer;
  CostModel costModel;
  BendHandler bendHandler;
  ObstacleSet obstacleSet;
  GridModel gridModel;
  Snapper snapper;
  Spacer spacer;
  Reporter reporter;

  RouteProfile(String name) {
    this.name = name;
  }
}
