package app.graph;

import app.lookup.Edge;
import app.lookup.Layer;
import app.lookup.Node;

import java.util.Map;

/** Creates the nodes and edges of a graph copy. */
public interface GraphBuilder {
  Edge createEdge(Layer parent, Node source, Node target, Edge sourceEdge);

  Node createNode(Layer parent, Node sourceNode);

  Layer getGraph();

  void copyInto(Layer source, Layer target, Map nodeMap, Map edgeMap);

  void copyGraph(Layer source, Layer target);
}
