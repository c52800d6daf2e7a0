/*
 * Records orientation dependencies between directed edges as edges of a dependency graph, from the
 * first argument's node to the second's.
 */
package app.chart.layout;

import app.geom.PairConsumer;
import app.lookup.Layer;

class DependencyUpdater implements PairConsumer {

   private final Layer dependencyGraph;

   DependencyUpdater(Layer dependencyGraph) {
      this.dependencyGraph = dependencyGraph;
   }

   public void addOrientationDependency(Object a, Object b) {
      DirectedEdge edgeA = (DirectedEdge)a;
      DirectedEdge edgeB = (DirectedEdge)b;

      // Same-node pairs add no self-loop.
      if (edgeA.getNode() != edgeB.getNode())
         dependencyGraph.createEdge(edgeA.getNode(), edgeB.getNode());
   }
}
