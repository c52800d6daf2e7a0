package app.graph.layout

import app.graph.LayoutGraph
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SpacingSolverTest {
  private val context = LayoutContext(LayoutGraph(), Metrics(null))

  // four items, each allowed 30 wide from 10 * i, with ranges 1 apart so each constrains the next
  private val items = (0 until 4).map { Item(null, Interval(it * 10.0, it * 10.0 + 30), Interval(it * 3.0, it * 3.0 + 2), 10.0) }
  private val layoutItems = LayoutItems(items, false)

  @Test
  fun `solve places the items in order at their lower bounds when no extent applies`() {
    val placement = SpacingSolver(layoutItems, context).solve()
    assertTrue(placement.isValid)
    assertEquals(listOf(0.0, 10.0, 20.0, 30.0), placement.slots.map { it.position })
  }

  @Test
  fun `refine spreads the items by dependency depth inside their bounds`() {
    SpacingSolver(layoutItems, context).refine()
    val positions = items.map { layoutItems.getPosition(it) }
    assertEquals(listOf(7.5, 22.5, 37.5, 52.5), positions)
  }

  @Test
  fun `adjust pushes a side-preferring item up to a neighbour closer than the wider width, less that width`() {
    val graph = context.graph
    val a = graph.createNode()
    val b = graph.createNode()
    context.metrics.setSize(a, 5.0, 1.0)
    context.metrics.setSize(b, 3.0, 1.0)
    for ((range, expected) in listOf(Interval(2.0, 4.0) to 15.0, Interval(1.0, 3.0) to 15.0, Interval(4.0, 6.0) to 15.0)) {
      val first = Item(a, Interval(0.0, 100.0), Interval(0.0, 2.0), 5.0).apply { setSide(1) }
      val second = Item(b, Interval(0.0, 100.0), range, 3.0)
      val pair = LayoutItems(listOf(first, second), false)
      pair.setPosition(second, 20.0)
      SpacingSolver.adjust(pair, context)
      assertEquals(expected, pair.getPosition(first), "later range $range")
    }
  }
}
