package app.tree

import app.layout.Editor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener

class TreeEventDispatcherTest {
  private val root = Editor()
  private val tree = TreeGraph(root)
  private val model = TreeModelImpl(tree)
  private val seen = mutableListOf<String>()

  init {
    model.addTreeModelListener(object : TreeModelListener {
      override fun treeNodesChanged(e: TreeModelEvent) { seen.add("changed ${e.childIndices.toList()}") }
      override fun treeNodesInserted(e: TreeModelEvent) { seen.add("inserted ${e.childIndices.toList()} under ${e.path.size}") }
      override fun treeNodesRemoved(e: TreeModelEvent) { seen.add("removed ${e.childIndices.toList()}") }
      override fun treeStructureChanged(e: TreeModelEvent) { seen.add("structure ${e.path.toList()}") }
    })
  }

  @Test
  fun `insert, change and remove become model events at the node's index`() {
    val a = tree.createNode(root)
    val b = tree.createNode(root)
    tree.nodeChanged(b)
    tree.removeNode(a)
    assertEquals(listOf("inserted [0] under 1", "inserted [1] under 1", "changed [1]", "removed [0]"), seen)
    assertEquals(1, model.getChildCount(root))
  }

  @Test
  fun `a nested batch is sent once, at its outer end, as one structure change`() {
    val group = tree.createNode(root)
    val inner = Editor()
    tree.setChildLayer(group, inner)
    seen.clear()
    tree.beginBatch()
    tree.beginBatch()
    tree.createNode(inner)
    tree.createNode(inner)
    tree.endBatch()
    assertEquals(emptyList<String>(), seen)
    tree.endBatch()
    assertEquals(listOf("structure [$root]"), seen)
  }

  @Test
  fun `labels sort across layers, layer nodes last`() {
    val other = Editor()
    val x = other.createNode().also { other.setLabel(it, "b") }
    val y = root.createNode().also { root.setLabel(it, "a") }
    val comparator = NodeComparator(tree)
    assertEquals(listOf(y, x), listOf(x, y).sortedWith(comparator))
    tree.setChildLayer(y, Editor())
    assertEquals(listOf(x, y), listOf(y, x).sortedWith(comparator))
  }
}
