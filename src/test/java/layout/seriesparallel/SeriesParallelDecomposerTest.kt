package layout.seriesparallel

import app.lookup.Layer
import app.lookup.NodeLabelMap
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SeriesParallelDecomposerTest {
  private fun graph(n: Int, vararg edges: Pair<Int, Int>): Layer {
    val g = Layer()
    val nodes = (0 until n).map { g.createNode() }
    edges.forEach { (a, b) -> g.createEdge(nodes[a], nodes[b]) }
    return g
  }

  private fun labelTypes(copy: Layer): List<Int> {
    val labels = copy.getDataProvider(SeriesParallelDecomposer.DECOMPOSITION_NODES_KEY) as NodeLabelMap
    val types = mutableListOf<Int>()
    val nc = copy.nodes()
    while (nc.ok()) types.add((labels.get(nc.next()) as NodeLabel).type.toInt())
    return types
  }

  @Test
  fun `a diamond is series-parallel and its copy is one parallel composite of two series composites`() {
    val diamond = graph(4, 0 to 1, 0 to 2, 1 to 3, 2 to 3)
    assertTrue(SeriesParallelDecomposer.decompose(diamond))
    assertEquals(4, diamond.edgeCount())
    val copy = Layer()
    assertTrue(SeriesParallelDecomposer.decomposeWith(diamond, copy, null))
    assertEquals(listOf(1, 0, 0, 1, 0, 0, 2), labelTypes(copy))
    assertEquals(copy.nodeCount() - 1, copy.edgeCount())
  }

  @Test
  fun `a third parallel path joins the existing parallel composite`() {
    val copy = Layer()
    assertTrue(SeriesParallelDecomposer.decomposeWith(graph(5, 0 to 1, 0 to 2, 0 to 3, 1 to 4, 2 to 4, 3 to 4), copy, null))
    assertEquals(1, labelTypes(copy).count { it == 2 })
    assertEquals(copy.nodeCount() - 1, copy.edgeCount())
  }

  @Test
  fun `the bridge graph is refused and two sources give no unique source`() {
    val bridge = graph(4, 0 to 1, 0 to 2, 1 to 2, 1 to 3, 2 to 3)
    assertFalse(SeriesParallelDecomposer.decompose(bridge))
    assertEquals(5, bridge.edgeCount())
    val copy = Layer()
    assertFalse(SeriesParallelDecomposer.decomposeWith(bridge, copy, null))
    assertEquals(0, copy.nodeCount())
    assertEquals(null, SeriesParallelDecomposer.findUniqueSource(graph(3, 0 to 2, 1 to 2)))
  }
}
