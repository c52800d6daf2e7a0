package com.jetbrains.rdserver.projectView

import com.intellij.ide.FileSelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.util.messages.Topic
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndResult
import com.jetbrains.codeWithMe.model.RdProjectViewDndCopy
import com.jetbrains.codeWithMe.model.RdProjectViewDndDone
import com.jetbrains.codeWithMe.model.RdProjectViewDndMove
import com.jetbrains.codeWithMe.model.RdProjectViewDndRejected
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.nio.file.Files
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.event.TreeSelectionListener
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath
import javax.swing.tree.TreeSelectionModel

/**
 * Mirrors one project-view pane to a client: the tree's nodes under ids (children are sent once their
 * parent is expanded), the selection both ways, and the client's expand, select and navigate requests.
 * Swing state is read on the EDT; the ids and the model change on one background thread, in order.
 */
class BackendProjectViewPaneBinding(
  val project: Project,
  private val treeModel: TreeModel,
  private val selectionModel: TreeSelectionModel,
  private val selectInTarget: SelectInTarget,
  val model: RdProjectViewPaneModel,
  lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  class ChildInfo(val node: Any, val isLeaf: Boolean, val name: String?)

  /** Told when a client selects a node of a pane. */
  interface SelectionListener {
    fun onModelSelectionChanged(binding: BackendProjectViewPaneBinding, node: AbstractTreeNode<*>)

    companion object {
      @JvmField val TOPIC = Topic(SelectionListener::class.java)
    }
  }

  @Suppress("OPT_IN_USAGE")
  private val syncDispatcher = Dispatchers.Default.limitedParallelism(1)
  private val ids = HashMap<Any, Int>()
  private val nodesById: MutableMap<Int, Any> = java.util.concurrent.ConcurrentHashMap()
  private val parents = HashMap<Int, Int?>()
  private var idCounter = 0

  init {
    val modelListener = object : TreeModelListener {
      override fun treeNodesChanged(e: TreeModelEvent) = e.treePath.lastPathComponent.let { node ->
        runFromSwingContext(BackendProjectViewPaneBindingTreeNodesChangedClosure(this@BackendProjectViewPaneBinding, node, treeModel.isLeaf(node), childInfos(node)))
      }

      override fun treeNodesInserted(e: TreeModelEvent) = e.treePath.lastPathComponent.let { node ->
        runFromSwingContext(BackendProjectViewPaneBindingTreeNodesInsertedClosure(this@BackendProjectViewPaneBinding, node, treeModel.isLeaf(node), childInfos(node)))
      }

      override fun treeNodesRemoved(e: TreeModelEvent) = e.treePath.lastPathComponent.let { node ->
        runFromSwingContext(BackendProjectViewPaneBindingTreeNodesRemovedClosure(this@BackendProjectViewPaneBinding, node, treeModel.isLeaf(node), childInfos(node)))
      }

      override fun treeStructureChanged(e: TreeModelEvent) =
        runFromSwingContext(BackendProjectViewPaneBindingTreeStructureChangedClosure(this@BackendProjectViewPaneBinding, e.treePath?.lastPathComponent ?: treeModel.root))
    }
    val selectionListener = TreeSelectionListener {
      val selected = selectionModel.selectionPaths.orEmpty().map { it.lastPathComponent }
      runFromSwingContext { model.selection.set(selected.mapNotNull { ids[it] }) }
    }
    treeModel.addTreeModelListener(modelListener)
    selectionModel.addTreeSelectionListener(selectionListener)
    lifetime.onTermination {
      treeModel.removeTreeModelListener(modelListener)
      selectionModel.removeTreeSelectionListener(selectionListener)
    }
  }

  /** The model nodes under the given ids; ids no longer in the tree are skipped. */
  fun getNodes(ids: List<Int>): List<AbstractTreeNode<*>> = ids.mapNotNull { modelNode(nodesById[it]) }

  fun publisher(): SelectionListener = project.messageBus.syncPublisher(SelectionListener.TOPIC)

  private fun runFromSwingContext(action: suspend () -> Unit) {
    scope.launch(syncDispatcher, block = BackendProjectViewPaneBindingRunFromSwingContextClosure(action))
  }

  private suspend fun waitTreeModelReady() {
    withContext(Dispatchers.EDT, BackendProjectViewPaneBindingWaitTreeModelReadyClosure2())
    withContext(syncDispatcher, BackendProjectViewPaneBindingWaitTreeModelReadyClosure2())
  }

  private fun modelNode(node: Any?): AbstractTreeNode<*>? = (node as? DefaultMutableTreeNode)?.userObject as? AbstractTreeNode<*>

  private fun childInfos(node: Any): List<ChildInfo> = (0 until treeModel.getChildCount(node)).map {
    val child = treeModel.getChild(node, it)
    ChildInfo(child, treeModel.isLeaf(child), modelNode(child)?.name ?: child.toString())
  }

  private fun pathTo(node: Any): TreePath {
    val path = ArrayList<Any>()
    var id: Int? = ids[node]
    while (id != null) {
      path.add(0, nodesById.getValue(id))
      id = parents[id]
    }
    return TreePath(path.toTypedArray())
  }

  private fun idOf(node: Any, parentId: Int?): Int = ids.getOrPut(node) {
    (++idCounter).also {
      nodesById[it] = node
      parents[it] = parentId
    }
  }

  private fun forget(id: Int) {
    parents.filterValues { it == id }.keys.toList().forEach(::forget)
    nodesById.remove(id)?.let { ids.remove(it) }
    parents.remove(id)
  }

  /** Sends the node's current children, and drops those it no longer has. */
  private fun syncChildren(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) {
    val id = node?.let { ids[it] } ?: return
    val nodes = model.nodes.value.toMutableMap()
    nodes[id]?.let { nodes[id] = it.copy(isLeaf = isLeaf) }
    if (id == ids[treeModel.root] || id in model.expanded.value) {
      val childIds = children.map { idOf(it.node, id) }.toSet()
      parents.filter { it.value == id && it.key !in childIds }.keys.forEach(::forget)
      children.forEach { nodes[ids.getValue(it.node)] = RdProjectViewNode(ids.getValue(it.node), id, it.name, it.isLeaf) }
    }
    model.nodes.set(nodes.filterKeys { it in nodesById })
    model.expanded.set(model.expanded.value.filterTo(HashSet()) { it in nodesById })
  }

  fun treeNodesChangedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = syncChildren(node, isLeaf, children)

  fun treeNodesInsertedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = syncChildren(node, isLeaf, children)

  fun treeNodesRemovedBackground(node: Any?, isLeaf: Boolean, children: List<ChildInfo>) = syncChildren(node, isLeaf, children)

  /** Starts the client's copy over from the root and its children. */
  suspend fun startSyncingSuspending(root: Any) {
    val (isLeaf, children) = withContext(Dispatchers.EDT) { treeModel.isLeaf(root) to childInfos(root) }
    withContext(syncDispatcher) {
      ids.clear(); nodesById.clear(); parents.clear()
      val rootId = idOf(root, null)
      model.expanded.set(emptySet())
      model.nodes.set(mapOf(rootId to RdProjectViewNode(rootId, null, modelNode(root)?.name ?: root.toString(), isLeaf)))
      syncChildren(root, isLeaf, children)
    }
  }

  private suspend fun expand(id: Int): Any? {
    val node = withContext(syncDispatcher) { nodesById[id] } ?: return null
    val (isLeaf, children) = withContext(Dispatchers.EDT) { treeModel.isLeaf(node) to childInfos(node) }
    withContext(syncDispatcher) {
      model.expanded.set(model.expanded.value + id)
      syncChildren(node, isLeaf, children)
    }
    return node
  }

  suspend fun expandByIdSuspending(id: Int) {
    waitTreeModelReady()
    expand(id)
  }

  suspend fun expandByIdSuspending(fileId: RdFileId) {
    val file = VirtualFileManager.getInstance().findFileById(fileId.id) ?: return
    expandByPathSuspending(file.path)
  }

  /** Expands the nodes of the files on the way from the root down to the given path. */
  suspend fun expandByPathSuspending(path: String) {
    waitTreeModelReady()
    var id = withContext(syncDispatcher) { ids[treeModel.root] } ?: return
    while (true) {
      val node = expand(id) ?: return
      if ((modelNode(node) as? ProjectViewNode<*>)?.virtualFile?.path == path) return
      id = withContext(syncDispatcher) {
        parents.filter { it.value == id }.keys.firstOrNull { childId ->
          val file = (modelNode(nodesById[childId]) as? ProjectViewNode<*>)?.virtualFile ?: return@firstOrNull false
          path == file.path || path.startsWith(file.path + "/")
        }
      } ?: return
    }
  }

  /** Selects what the client selected, then tells the listeners which node that is. */
  suspend fun selectSuspending(id: Int?) {
    val node = withContext(syncDispatcher) { id?.let { nodesById[it] }?.let { it to pathTo(it) } }
    withContext(Dispatchers.EDT) {
      if (node == null) selectionModel.clearSelection() else selectionModel.selectionPath = node.second
      val modelNode = modelNode(node?.first) ?: return@withContext
      BackendProjectViewPaneBindingSelectSuspendingClosure6(this@BackendProjectViewPaneBinding, modelNode)(this)
    }
  }

  suspend fun selectFromFrontend(fileId: RdFileId?, path: String?, requestFocus: Boolean) {
    val file = fileId?.let { VirtualFileManager.getInstance().findFileById(it.id) }
               ?: path?.let { LocalFileSystem.getInstance().findFileByPath(it) }
               ?: return
    val context = FileSelectInContext(project, file)
    withContext(Dispatchers.EDT, BackendProjectViewPaneBindingSelectFromFrontendClosure2(selectInTarget, context, requestFocus))
  }

  /** Moves or copies the dropped nodes' files into the target node's directory. */
  suspend fun dragAndDropSuspending(request: AbstractRdProjectViewDndAction): AbstractRdProjectViewDndResult {
    val (target, sources) = withContext(syncDispatcher) {
      fileOf(request.targetId) to request.sourceIds.mapNotNull { fileOf(it) }
    }
    if (target == null || !target.isDirectory) return RdProjectViewDndRejected("The drop target is not a directory")
    if (sources.isEmpty()) return RdProjectViewDndRejected("Nothing to drop")
    if (sources.any { target.path == it.path || target.path.startsWith(it.path + "/") }) return RdProjectViewDndRejected("A directory cannot be dropped into itself")
    for (source in sources) {
      val from = File(source.path)
      val to = File(target.path, from.name)
      when (request) {
        is RdProjectViewDndMove -> Files.move(from.toPath(), to.toPath())
        is RdProjectViewDndCopy -> from.copyRecursively(to)
        else -> {} // a drag out to the client has no target here and was refused above
      }
    }
    return RdProjectViewDndDone
  }

  private fun fileOf(id: Int) = (modelNode(nodesById[id]) as? ProjectViewNode<*>)?.virtualFile

  suspend fun navigateSuspending(navigationRequest: RdProjectViewNavigation) {
    val nodes = withContext(syncDispatcher) { navigationRequest.ids.mapNotNull { modelNode(nodesById[it]) } }
    withContext(Dispatchers.EDT, BackendProjectViewPaneBindingNavigateSuspendingClosure3(nodes, navigationRequest))
  }
}
