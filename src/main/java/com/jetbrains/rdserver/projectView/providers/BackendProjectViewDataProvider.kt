/*
 * Publishes the project view selection to backend actions. It reads the client session and the
 * selected nodes from the snapshot, then fills the sink with some values at once and others
 * lazily. Clipboard and delete providers are offered only when the client has file write access;
 * otherwise null is stored for them. Most lazy values go through psiItemsOf, which resolves each
 * node to a file-system item with findPsiFileSystemItem and turns an empty result into null. The
 * delete provider depends on whether the selection maps to module contexts or unloaded modules.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // Without a session or a selection, nothing is written to the sink and every key stays unset.
    val session = snapshot.get(BackendDataKeys.PROJECT_SESSION) ?: return
    val selection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return
    // An empty selection becomes null, so most keys below receive null rather than an empty array.
    val nodes = selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val project = session.project

    val dataSnapshotDelegator = BackendProjectViewDataProviderDataSnapshotDelegatorClosure(nodes, this, project, JPanel())

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView {
      psiItemsOf(nodes)
    }
    // The getter runs only after write access is confirmed, so a read-only client never gets these
    // providers built.
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) { dataSnapshotDelegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) { dataSnapshotDelegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) { dataSnapshotDelegator.pasteProvider }
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) { deleteProviderFor(session, nodes) }

    // SELECTED_ITEM is set only for a single selected node: with two nodes it is null while
    // SELECTED_ITEMS still holds both.
    val node = nodes?.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = node
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes?.toTypedArray()

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      nodes?.toTypedArray()
    }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItemsOf(nodes)?.map { it.virtualFile }?.toTypedArray()
    }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      psiItemsOf(nodes)?.firstOrNull()?.virtualFile
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      nodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      nodes?.firstNotNullOfOrNull { it.value as? PsiElement }
    }
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      val targets = psiItemsOf(nodes) ?: return@lazy null
      // The first selected directory wins. Otherwise the first file that has a containing
      // directory supplies it; for example, selecting only a file inside src yields src.
      targets.filterIsInstance<PsiDirectory>().firstOrNull() ?: targets.firstNotNullOfOrNull { element ->
        (element as? PsiFile)?.containingDirectory
      }
    }
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Items without a module are dropped. A module is reported only if every remaining item
      // resolves to the same module; items from two modules give null.
      val modules = psiItemsOf(nodes)?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }?.distinct() ?: return@lazy null
      modules.singleOrNull()
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      val node = nodes?.singleOrNull() ?: return@lazy null
      moduleContext(session.project, node.value)
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Unlike the other keys, a missing selection here becomes an empty array that is still
      // passed to moduleContexts.
      val values = nodes?.mapNotNull(ProjectViewNode<*>::getValue)?.toTypedArray() ?: emptyArray()
      moduleContexts(session.project, values).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * Permission is read from the session's ClientPermissionManager each time a provider is
   * requested, not cached.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? {
    val instance = ClientPermissionManager.getInstance(session)
    return if (instance.hasFileWriteAccess()) getter() else null
  }

  /**
   * Only directories are checked. A directory contributes only when it is the content root of an
   * unloaded module whose description the module manager returns.
   */
  private fun getUnloadedModules(
    project: Project,
    psiItems: List<PsiFileSystemItem>,
  ): List<UnloadedModuleDescription> =
    psiItems.filterIsInstance<PsiDirectory>().mapNotNull { directory ->
      val name = ProjectRootsUtil.findUnloadedModuleByContentRoot(directory.virtualFile, project)
      name?.let { ModuleManager.getInstance(project).getUnloadedModuleDescription(it) }
    }

  /**
   * Resolution order: the value itself if it is a file-system item, otherwise the containing file
   * of a PSI value. Failing both, a ProjectViewNode's virtual file is looked up through
   * PsiUtilCore. Any other node yields null.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    val value = node.value
    return if (value is PsiFileSystemItem) {
      value
    } else if (node.value is PsiElement) {
      (node.value as PsiElement).containingFile
    } else if (node is ProjectViewNode<*>) {
      node.virtualFile?.let { PsiUtilCore.findFileSystemItem(node.project, it) }
    } else null
  }

  private fun psiItemsOf(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? = nodes?.mapNotNull {
    findPsiFileSystemItem(it)
  }?.takeIf { it.isNotEmpty() }

  /**
   * Any module context or unloaded module in the selection routes deletion to
   * ModuleDeleteProvider. Only a selection with neither uses
   * BackendProjectViewDeleteElementProvider.
   */
  private fun deleteProviderFor(session: ClientProjectSession, nodes: List<ProjectViewNode<*>>?): DeleteProvider {
    val psiItems = psiItemsOf(nodes) ?: emptyList()
    val moduleContexts = moduleContexts(session.project, psiItems.toTypedArray())
    val unloadedModule = getUnloadedModules(session.project, psiItems)
    return if (moduleContexts.isEmpty() && unloadedModule.isEmpty()) {
      BackendProjectViewDeleteElementProvider
    }
    else ModuleDeleteProvider.getInstance()
  }
}
