package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.SelectInContext
import com.intellij.ide.SelectInTarget
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.idea.Launcher
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSinkImpl
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendProjectViewPaneBinding
import com.jetbrains.rdserver.projectView.BackendProjectViewSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.DefaultTreeModel
import javax.swing.tree.DefaultTreeSelectionModel

class BackendProjectViewDataProviderTest {
  @TempDir
  lateinit var projectDir: Path

  private class PsiNode(project: Project, item: PsiFileSystemItem) : ProjectViewNode<PsiFileSystemItem>(project, item) {
    override fun getChildren(): Collection<AbstractTreeNode<*>> = emptyList()
    override fun getName(): String = value.name
    override fun getVirtualFile() = value.virtualFile
  }

  @Test
  fun `a client's project-view selection gives actions its files, and copy or delete only with write access`() = runBlocking {
    val project = Launcher().apply { load(projectDir) }.project
    val source = Files.writeString(Files.createDirectories(projectDir.resolve("src")).resolve("A.kt"), "class A")
    fun node(path: Path) = DefaultMutableTreeNode(PsiNode(project, PsiUtilCore.findFileSystemItem(project, LocalFileSystem.getInstance().findFileByPath(path.toString()))!!))
    val root = node(projectDir).apply { add(node(source.parent).apply { add(node(source)) }) }
    val target = object : SelectInTarget { override fun selectIn(context: SelectInContext, requestFocus: Boolean) {} }
    val binding = BackendProjectViewPaneBinding(project, DefaultTreeModel(root), DefaultTreeSelectionModel(), target, RdProjectViewPaneModel(), LifetimeDefinition(), CoroutineScope(Dispatchers.Default))
    binding.startSyncingSuspending(root)
    binding.expandByPathSuspending(source.toString())
    val id = binding.model.nodes.value.values.single { it.name == "A.kt" }.id
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), false))
    val snapshot = object : DataSnapshot {
      override fun <T : Any> get(key: DataKey<T>): T? = key.getData { if (it == BackendDataKeys.PROJECT_SESSION.name) session else if (it == BackendDataKeys.PROJECT_VIEW_SELECTION.name) BackendProjectViewSelection(binding, listOf(id)) else null }
    }
    val provider = BackendActionDataProvider.EP_NAME.extensionList.first()
    fun data() = DataSinkImpl().also { provider.dataSnapshot(it, snapshot) }

    val guestData = data()
    assertEquals(source.toString(), CommonDataKeys.VIRTUAL_FILE.getData(guestData)!!.path)
    assertEquals(listOf("src"), LangDataKeys.IDE_VIEW.getData(guestData)!!.directories.map { it.name })
    assertNull(PlatformDataKeys.COPY_PROVIDER.getData(guestData))
    assertNull(PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getData(guestData))

    ClientPermissionManager.getInstance(session).setFileWriteAccess(true)
    val writerData = data()
    PlatformDataKeys.DELETE_ELEMENT_PROVIDER.getData(writerData)!!.deleteElement(writerData)
    assertFalse(Files.exists(source))
  }
}
