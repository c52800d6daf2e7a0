package app.chart.layout;

import app.lookup.Edge;
import app.lookup.PropertyMap;

interface SelectionRule {
  boolean accepts(Edge edge, PropertyMap selection);
}
