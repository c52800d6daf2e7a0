package com.jetbrains.rdserver.projectView

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.idea.Launcher
import com.intellij.openapi.application.EDT
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.RdProjectViewDndDone
import com.jetbrains.codeWithMe.model.RdProjectViewDndMove
import com.jetbrains.codeWithMe.model.RdProjectViewDndRejected
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.codeWithMe.model.RdProjectViewSelectByPath
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel
import javax.swing.tree.DefaultTreeSelectionModel
import javax.swing.tree.TreePath

class BackendProjectViewPaneBindingTest {
  @TempDir
  lateinit var projectDir: Path

  private class FileNode(project: com.intellij.openapi.project.Project, file: VirtualFile) : ProjectViewNode<VirtualFile>(project, file) {
    val navigated = CopyOnWriteArrayList<Boolean>()
    override fun getChildren(): Collection<AbstractTreeNode<*>> = emptyList()
    override fun getVirtualFile(): VirtualFile = value
    override fun getName(): String = value.name
    override fun navigate(requestFocus: Boolean) { navigated.add(requestFocus) }
  }

  private fun eventually(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
      check(System.currentTimeMillis() < end) { "timed out" }
      Thread.sleep(10)
    }
  }

  @Test
  fun `the client's copy follows expands by path and id, tree changes, and the selection both ways`() = runBlocking {
    val project = Launcher().apply { load(projectDir) }.project
    Files.createDirectories(projectDir.resolve("src/main"))
    listOf("src/main/App.kt", "src/main/New.kt", "README").forEach { Files.writeString(projectDir.resolve(it), "") }
    fun file(path: String) = LocalFileSystem.getInstance().findFileByPath(projectDir.resolve(path).toString())!!
    fun node(path: String) = DefaultMutableTreeNode(FileNode(project, file(path)))
    val root = node(""); val src = node("src"); val main = node("src/main"); val app = node("src/main/App.kt"); val readme = node("README")
    root.add(src); root.add(readme); src.add(main); main.add(app)
    val treeModel = DefaultTreeModel(root)
    val selectionModel = DefaultTreeSelectionModel()
    val shown = CopyOnWriteArrayList<VirtualFile>()
    val target = object : SelectInTarget {
      override fun selectIn(context: SelectInContext, requestFocus: Boolean) { shown.add(context.virtualFile) }
    }
    val model = RdProjectViewPaneModel()
    val binding = BackendProjectViewPaneBinding(project, treeModel, selectionModel, target, model, LifetimeDefinition(), CoroutineScope(Dispatchers.Default))
    fun names() = model.nodes.value.values.map { it.name }.toSet()
    fun idOf(name: String) = model.nodes.value.values.single { it.name == name }.id

    binding.startSyncingSuspending(root)
    assertEquals(setOf(projectDir.fileName.toString(), "src", "README"), names())
    ExpandByIdAction(binding, idOf("src"))()
    assertEquals(setOf(projectDir.fileName.toString(), "src", "README", "main"), names())
    ExpandByRdFileIdAction(binding, RdFileId(file("src/main").id))()
    assertTrue("App.kt" in names())
    binding.startSyncingSuspending(root)
    ExpandByPathAction(binding, file("src/main/App.kt").path)()
    assertTrue(model.expanded.value.containsAll(listOf(idOf("src"), idOf("main"))))
    assertEquals(idOf("main"), model.nodes.value.getValue(idOf("App.kt")).parentId)

    withContext(Dispatchers.EDT) { treeModel.insertNodeInto(node("src/main/New.kt"), main, 1) }
    eventually { "New.kt" in names() }
    withContext(Dispatchers.EDT) { treeModel.removeNodeFromParent(app) }
    eventually { "App.kt" !in names() }

    val selected = CopyOnWriteArrayList<AbstractTreeNode<*>>()
    project.messageBus.subscribe(BackendProjectViewPaneBinding.SelectionListener::class.java, object : BackendProjectViewPaneBinding.SelectionListener {
      override fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>) { selected.add(node) }
    })
    BackendProjectViewPaneBindingClosure7x1(binding, idOf("New.kt"))(this)
    assertEquals(listOf("New.kt"), selected.map { it.name })
    eventually { model.selection.value == listOf(idOf("New.kt")) }
    withContext(Dispatchers.EDT) { selectionModel.selectionPath = TreePath(arrayOf(root, readme)) }
    eventually { model.selection.value == listOf(idOf("README")) }

    BackendProjectViewPaneBindingClosure8x1(binding, RdProjectViewSelectByPath(file("README").path, true))(this)
    assertEquals(listOf(file("README")), shown)
    NavigateAction(binding, RdProjectViewNavigation(listOf(idOf("README")), false))()
    assertEquals(listOf(false), (readme.userObject as FileNode).navigated)

    assertTrue(BackendProjectViewPaneBindingClosure6x1(binding, RdProjectViewDndMove(listOf(idOf("src")), idOf("main")))(this) is RdProjectViewDndRejected)
    assertEquals(RdProjectViewDndDone, BackendProjectViewPaneBindingClosure6x1(binding, RdProjectViewDndMove(listOf(idOf("README")), idOf("main")))(this))
    assertTrue(Files.exists(projectDir.resolve("src/main/README")) && !Files.exists(projectDir.resolve("README")))
  }
}
