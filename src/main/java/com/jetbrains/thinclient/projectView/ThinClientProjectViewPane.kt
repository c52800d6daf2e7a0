/*
 * Shows a thin-client project tree whose nodes come from a ThinClientTreeModel built on the
 * binding. The tree model is wrapped in an AsyncTreeModel and displayed in a tree and scroll pane
 * that are created lazily. createComponent must run first, because the update, refresh and select
 * methods check or use myTree. Refreshes run through the tree model's runOrInvokeLater: they visit
 * paths in the async model, then ask the tree model to refresh those paths. Selection turns a node
 * id into a tree path with a visitor, and falls back to the select-in target by file when that
 * promise fails.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.Component
import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(ThinClientProjectViewPane::class.java)

class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  // The synchronous model supplies the nodes. The async wrapper is what the tree reads, and the
  // pane is passed as its parent disposable, so the wrapper lives only as long as the pane.
  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

  // Created on the first createComponent call and reused by later calls.
  private var myPanel: JComponent? = null

  val model: ThinClientTreeModel
    get() = myTreeModel

  val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)
  // Holds the tree while the component exists. createComponent sets it, and dispose clears it to
  // null so listeners see the tree go away.
  val treeProperty: Property<JTree?> = Property(null)

  override fun getId(): String {return binding.model.id }

  override fun getWeight(): Int {return binding.model.weight }

  override fun getTitle(): String {return binding.model.name }

  override fun getIcon(): Icon {
    // Falls back to the standard project tool window icon when the model sends no icon.
    return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  }

  // Like every supports* override below, this returns false, so the pane offers none of these
  // standard view options.
  override fun supportsManualOrder(): Boolean {
    return false
  }

  override fun supportsAbbreviatePackageNames(): Boolean {
    return false
  }

  override fun supportsCompactDirectories(): Boolean {
    return false
  }

  override fun supportsFlattenModules(): Boolean {
    return false
  }

  override fun supportsHideEmptyMiddlePackages(): Boolean {
    return false
  }

  override fun supportsShowExcludedFiles(): Boolean {
    return false
  }

  override fun supportsShowLibraryContents(): Boolean {
    return false
  }

  override fun supportsShowModules(): Boolean {
    return false
  }

  override fun supportsFoldersAlwaysOnTop(): Boolean {
    return false
  }

  override fun supportsSortByType(): Boolean {
    return false
  }

  override fun supportsSortByTime(): Boolean {
    return false
  }

  override fun createComponent(): JComponent {
    // The tree and its handlers are built only once. Later calls skip straight to the panel logic.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      myTree.name = id + "\u0000"
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)

      TreeUtil.installActions(myTree)

      ToolTipManager.sharedInstance().registerComponent(myTree)
      val tree = myTree
      // Reports a double click as handled only when it lands on a row. A click on empty space
      // returns false and stays unhandled.
      object : DoubleClickListener() {
        override fun onDoubleClick(event: MouseEvent): Boolean {
          return tree.getPathForLocation(event.x, event.y) != null
        }
      }.installOn(myTree)

      initTreeHandlers()

      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)

      treeProperty.set(myTree)
      myTree.addMouseListener(object : PopupHandler(), MouseListener {
        override fun invokePopup(comp: Component, x: Int, y: Int) {}
      })
      // RestoreSelectionListener tries to keep a selection when the selected rows are removed
      // during async reloads.
      myTree.addTreeSelectionListener(RestoreSelectionListener())

      PopupHandler.installPopupMenu(getTree(), binding.model.popupActionGroup, "\u0000")
    }

    // The first call wraps the tree in a scroll pane. Later calls return the same panel after
    // refreshing its Swing UI delegates.
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape clears the cut marker and invalidates the model, so nodes drawn as cut are repainted.
    // It is enabled only while some node is marked.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }
      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }
      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, getTree())

    // Enter navigates to the navigatable ids of the selection. It is disabled when the selection
    // yields no ids.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(e.getNavigatableIDs(), true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = e.getNavigatableIDs().isNotEmpty()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, getTree())
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    // The same ThinClientCopyPasteProvider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = getSelectedNodes()
    val vfiles = getSelectedVirtualFiles()

    // The single-value keys are set only when exactly one item exists. For example, two selected
    // file nodes give a two-element VIRTUAL_FILE_ARRAY and a null VIRTUAL_FILE. An empty selection
    // gives null for the array key as well.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = vfiles.singleOrNull()
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = vfiles.takeIf { it.isNotEmpty() }
    // This provider always claims it can open in the right split. It navigates with the same ids
    // as Enter, plus an extra true argument.
    sink.set(OpenInRightSplitActionProvider.DATA_KEY, object : OpenInRightSplitActionProvider() {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean { return true }
      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(e.getNavigatableIDs(), true, true)
        return true
      }
    })
  }

  override fun enableDnD() {
    // Drag and drop is installed only when three checks pass: the environment is not headless, the
    // model enables it, and the registry flag is on.
    if (application.isHeadlessEnvironment) {
      return
    }

    if (!binding.model.dndEnabled) {
      return
    }

    if (!Registry.`is`("\u0000")) {
      return
    }

    myTree.dragEnabled = true
    val dndTarget = ThinClientDnDTarget(this)
    val dndSource = ThinClientDnDSource(this)
    val dndManager = DnDManager.getInstance()
    dndManager.registerSource(dndSource, myTree)
    dndManager.registerTarget(dndTarget, myTree)
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget { return selectInTarget }

  // restoreExpandedPaths is ignored. Every caller gets the plain invalidation below.
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  // Returns REJECTED before createComponent has built the tree. Otherwise it returns DONE at once,
  // without waiting for the model to reload.
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) return ActionCallback.REJECTED
    myTreeModel.invalidate()
    return ActionCallback.DONE
  }

  // Collects every path that is already loaded (allowLoading is false), then refreshes them with
  // structure false. Only presentations are updated; no children are reloaded.
  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    myTreeModel.runOrInvokeLater {
      val list = mutableListOf<TreePath>()
      myAsyncTreeModel.accept({
        list.add(it)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess {
        myTreeModel.refresh(list, false)
      }
    }
  }

  // Refreshes only the single path the visitor resolves to. A null result means no node matched,
  // so nothing is refreshed.
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
        val path = it ?: return@onSuccess
        myTreeModel.refresh(listOf(path), structure)
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()

    // An element that is not a ThinClientProjectViewNode, or a node with a null id, gets a
    // cancelled promise. That promise goes straight to the onError branch, so only the file
    // fallback can still select something.
    val node = element as? ThinClientProjectViewNode

    val idOrNull = if (node != null) node.id else null

    (if (idOrNull != null) {
      select(idOrNull, requestFocus)
    }
    else Promises.cancelledPromise())
    .onSuccess {
      result.setDone()
    }
    .onError {
      // With no file to fall back on, a failed id lookup rejects the callback.
      if (file == null) {
        result.setRejected()
      }
      else {
        selectInTarget.selectIn(myProject, file, requestFocus)
          .onSuccess { result.setDone() }
          .onError { result.setRejected() }
      }
    }

    return result
  }

  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor walks the async model toward the node with this id, loading children as
    // promiseMakeVisible requires.
    val visitor = ThinClientTreeVisitor(binding.model, id)
    LOG.debug { "\u0000$id\u0000$requestFocus" }
    return select(visitor, requestFocus)
  }

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    return TreeUtil.promiseMakeVisible(getTree(), visitor).onSuccess {
      // A null path means the visitor found nothing. The promise still succeeds, but nothing is
      // selected or focused.
      if (it == null) return@onSuccess
      TreeUtil.selectPath(getTree(), it)
      if (requestFocus) {
        getTree().requestFocus()
      }
    }
  }

  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    // Only selected nodes that are AbstractTreeNode instances are returned.
    val selectedNodes: List<AbstractTreeNode<*>> = super.getSelectedNodes(
      AbstractTreeNode::class.java
    )
    return selectedNodes.toTypedArray()
  }

  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    // Nodes that are not ThinClientProjectViewNode, or that have no virtual file, are dropped. As
    // a result, the array can be shorter than the node selection.
    return getSelectedNodes().mapNotNull { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
  }
}
