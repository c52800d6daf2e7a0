package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.codeWithMe.model.RdProjectViewClipboardAction
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArraySet

/** Copy, cut, paste and delete of the selected project-view nodes, carried out by the backend; [cutMarker] holds the ids last cut. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = CopyOnWriteArraySet()

  private fun selectedNodes(dataContext: DataContext): List<ThinClientProjectViewNode> =
    PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext).orEmpty().filterIsInstance<ThinClientProjectViewNode>()

  private fun fire(dataContext: DataContext, action: (List<Int>) -> RdProjectViewClipboardAction) {
    val nodes = selectedNodes(dataContext).ifEmpty { return }
    nodes.first().model.clipboard.fire(action(nodes.map { it.id }))
  }

  override fun performCopy(dataContext: DataContext) {
    cutMarker.clear()
    fire(dataContext) { RdProjectViewClipboardAction.Copy(it) }
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    cutMarker.clear()
    fire(dataContext) { ids -> cutMarker.addAll(ids); RdProjectViewClipboardAction.Cut(ids) }
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()

  override fun performPaste(dataContext: DataContext) {
    fire(dataContext) { ids -> cutMarker.clear(); RdProjectViewClipboardAction.Paste(ids.single()) }
  }

  override fun isPasteEnabled(dataContext: DataContext): Boolean = selectedNodes(dataContext).size == 1

  override fun deleteElement(dataContext: DataContext) {
    fire(dataContext) { RdProjectViewClipboardAction.Delete(it) }
  }

  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedNodes(dataContext).isNotEmpty()
}
