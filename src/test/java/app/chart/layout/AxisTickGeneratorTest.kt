package app.chart.layout

import app.chart.EdgeLayout
import app.chart.LayoutContext
import app.chart.LinearConstraint
import app.geom.Point
import app.lookup.Layer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.geom.Rectangle2D

class AxisTickGeneratorTest {
  private val g = Layer()
  private val context = LayoutContext(g)
  private val graph = LayoutGraph(context, Point(0.0, 0.0))
  private val generator = AxisTickGenerator(LayoutConfig(graph, 5.0, 10.0, false))

  @Test
  fun `a node with two incoming edges gets end positions on every side, clear of the existing ends`() {
    val n = g.createNode()
    val a = g.createNode()
    context.setSize(n, 40.0, 20.0)
    // two edges come in from above, ending on the top side at x = 10 and x = 30
    for (x in listOf(10.0, 30.0)) {
      context.setEdgeLayout(g.createEdge(a, n), EdgeLayout(listOf(Point(x, -20.0), Point(x, 0.0))))
    }
    generator.buildEdgeRoutes(graph)
    val constraints = mutableListOf<LinearConstraint>()
    graph.getConstraints(n).constraints().forEach { constraints.add(it.constraint) }
    assertEquals(setOf(1, 2, 4, 8), constraints.map { it.direction }.toSet())
    val top = constraints.filter { it.direction == 1 }.map { it.x + 20 }
    assertEquals(listOf(3.0, 20.0, 25.0, 15.0, 38.0), top)
    assertTrue(top.all { x -> listOf(10.0, 30.0).all { Math.abs(x - it) >= 5 } })
    assertEquals(0, graph.getConstraints(a).size())
  }

  @Test
  fun `evenly spaced candidates stop at the requested count`() {
    assertEquals(listOf(20.0, 33.0, 7.0), generator.candidateValues(3, 0.0, 40.0, false))
    AxisTickGenerator.setPreferOddCounts(generator, false)
    assertEquals(listOf(0.0), generator.candidateValues(1, 0.0, 40.0, false))
    assertEquals(listOf(0.0, 40.0), generator.candidateValues(2, 0.0, 40.0, false))
  }

  @Test
  fun `node bounds take their rectangle from the normalised box and widen a thin handle`() {
    val bounds = NodeBounds(BoundingBox(Point(5.0, 10.0), Point(5.0, 0.0)))
    assertEquals(Rectangle2D.Double(5.0, 0.0, 0.0, 10.0), bounds.rect)
    bounds.placeHandle(context)
    assertEquals(listOf(3.0, 0.0, 4.0, 10.0), context.getNodeShape(bounds.handle).let { listOf(it.x, it.y, it.width, it.height) })
  }
}
