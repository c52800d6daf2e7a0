package app.layout

import app.layout.grouping.NodeGroupingModel
import app.lookup.Document
import app.lookup.Layer
import app.tree.TreeGraph
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.geom.Point2D

class UndoCommandsTest {
  private val editor = Editor()

  @Test
  fun `reparent moves the nodes back to their layer and again to the root, as often as asked`() {
    val child = Layer()
    val node = editor.createNode()
    val command = ReparentCommand(child, Document(null, TreeGraph(editor)).apply { add(node) })
    command.undo()
    assertSame(child, node.layer)
    command.redo()
    assertSame(editor, node.layer)
    command.undo()
    assertSame(child, node.layer)
    assertEquals(0, editor.nodeCount())
  }

  @Test
  fun `node state swaps between group and attached, and back to the old layer, on undo and redo`() {
    val grouping = NodeGroupingModel()
    val node = editor.createNode()
    val layer = Layer()
    grouping.makeGroupNode(node)
    val command = NodeStateCommand(node, grouping)
    grouping.setAttachedLayer(node, layer)
    command.undo()
    assertTrue(grouping.isGroupNode(node))
    command.redo()
    assertSame(layer, grouping.getAttachedLayer(node))
    val moved = NodeStateCommand(node, grouping)
    grouping.setAttachedLayer(node, Layer())
    moved.undo()
    assertSame(layer, grouping.getAttachedLayer(node))
    grouping.removeNode(node)
    val plain = NodeStateCommand(node, grouping)
    grouping.makeGroupNode(node)
    plain.undo()
    assertEquals(false, grouping.isGroupNode(node) || grouping.isAttached(node))
  }

  @Test
  fun `a state snapshot restores placements and connections, keeping the moves when asked`() {
    val a = editor.createNode()
    val b = editor.createNode()
    val edge = editor.createEdge(a, b)
    editor.setPlacement(a, Placement().apply { setFrame(0.0, 0.0, 30.0, 20.0) })
    editor.setPlacement(b, Placement().apply { setFrame(100.0, 0.0, 30.0, 20.0) })
    editor.setConnection(edge, Connection(editor.getPlacement(a), editor.getPlacement(b)))
    val plain = StateSnapshotCommand(editor, editor.nodes(), editor.edges(), false)
    val moving = StateSnapshotCommand(editor, editor.nodes(), null, true)
    val later = Placement().apply { setFrame(50.0, 50.0, 60.0, 40.0) }
    editor.setPlacement(a, later)
    editor.getConnection(edge).route = listOf(Point2D.Double(50.0, 0.0))
    plain.undo()
    assertEquals(30.0, editor.getPlacement(a).width)
    assertEquals(emptyList<Point2D>(), editor.getConnection(edge).route)
    plain.redo()
    assertSame(later, editor.getPlacement(a))
    moving.undo()
    assertEquals(listOf(50.0, 50.0, 30.0), editor.getPlacement(a).let { listOf(it.x, it.y, it.width) })
  }
}
