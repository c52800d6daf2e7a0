package com.jetbrains.thinclient.projectView

import com.intellij.idea.Launcher
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.codeWithMe.model.RdProjectViewAsyncNavigation
import com.jetbrains.codeWithMe.model.RdProjectViewAsyncPane
import com.jetbrains.codeWithMe.model.RdProjectViewClipboardAction
import com.jetbrains.codeWithMe.model.RdProjectViewDndFilesResult
import com.jetbrains.codeWithMe.model.RdProjectViewItem
import com.jetbrains.codeWithMe.model.RdProjectViewToClientFsDndAction
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject
import com.jetbrains.thinclient.projectView.dnd.scheduleRunDndActionOnBackend
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.IOException
import java.nio.file.Path
import kotlin.io.path.writeText

class ThinClientProjectViewPaneTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `the pane shows the backend's items, selects them by id or file, and sends the requests on its selection`() = runBlocking<Unit> {
    Launcher().load(dir)
    val file = dir.resolve("A.kt").apply { writeText("") }
    val model = RdProjectViewAsyncPane("ProjectPane", "Project", 0, null, null, dndEnabled = true)
    model.items[1] = RdProjectViewItem(1, null, "src", false, dir.toString())
    model.items[2] = RdProjectViewItem(2, 1, "A.kt", true, file.toString())
    val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(ProjectManager.getInstance().openProjects.first(), model))
    pane.createComponent()
    val tree = pane.getTree()
    fun selectedId() = (tree.selectionPath?.lastPathComponent as? ThinClientProjectViewNode)?.id

    var selected = false
    pane.select(2, false).onSuccess { selected = true }
    assertTrue(selected)
    assertEquals(2, selectedId())
    tree.clearSelection()
    val virtualFile = LocalFileSystem.getInstance().findFileByPath(file.toString())!!
    assertTrue(pane.selectCB(null, virtualFile, false).isDone)
    assertEquals(2, selectedId())

    val snapshot = HashMap<String, Any?>()
    pane.uiDataSnapshot(object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) { snapshot[key.name] = data }
      override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) { snapshot[key.name] = data() }
      override fun <T : Any> lazyNull(key: DataKey<T>) { snapshot[key.name] = null }
    })
    assertEquals(virtualFile, snapshot[CommonDataKeys.VIRTUAL_FILE.name])
    val context = DataContext { snapshot[it] }
    val lifetime = LifetimeDefinition()
    val requests = mutableListOf<Any>()
    model.navigate.advise(lifetime) { requests.add(it) }
    model.clipboard.advise(lifetime) { requests.add(it) }
    (snapshot[OpenInRightSplitActionProvider.DATA_KEY.name] as OpenInRightSplitActionProvider).openInRightSplit(AnActionEvent("test", context))
    ThinClientCopyPasteProvider.performCut(context)
    assertEquals(listOf(2), (requests[0] as RdProjectViewAsyncNavigation).ids)
    assertTrue((requests[0] as RdProjectViewAsyncNavigation).openInRightSplit)
    assertEquals(listOf(2), (requests[1] as RdProjectViewClipboardAction.Cut).ids)
    assertEquals(setOf(2), ThinClientCopyPasteProvider.cutMarker)

    // a new item shows once the pane is updated from the root
    model.items[3] = RdProjectViewItem(3, 1, "B.kt", true, null)
    pane.updateFromRoot()
    assertEquals(2, tree.model.getChildCount(tree.model.getChild(tree.model.root, 0)))

    // dragged out of the IDE, the selection goes to the backend as a request for the client's file system
    model.dnd.setSuspend { _, request -> RdProjectViewDndFilesResult((request as RdProjectViewToClientFsDndAction).itemIds.map { model.items[it]!!.path!! }) }
    val request = ThinClientDnDSource(pane).createProjectViewToClientFsDndRequest(ThinClientDndAttachedObject.ProjectViewItems(listOf(2)))!!
    assertEquals(listOf(file.toString()), (scheduleRunDndActionOnBackend(request, pane) as RdProjectViewDndFilesResult).paths)
    // a fault on the backend reaches the caller
    model.dnd.setSuspend { _, _ -> delay(100); throw IOException("no space") }
    assertEquals("no space", runCatching { withTimeout(5000) { scheduleRunDndActionOnBackend(request, pane) } }.exceptionOrNull()?.message)
    lifetime.terminate()
  }
}
