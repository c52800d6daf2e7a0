package app.tree

import app.layout.Editor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TreeViewTest {
  @Test
  fun `the view shows the editor's nodes, is editable and lets go of its models`() {
    System.setProperty("java.awt.headless", "true")
    val root = Editor()
    val tree = TreeGraph(root)
    val view = TreeView(tree)
    root.setLabel(tree.createNode(root), "first")
    assertTrue(view.isEditable)
    assertEquals(1, view.model.getChildCount(root))
    view.disposeModels()
    tree.createNode(root)
    assertEquals(null, view.model.root)
  }
}
