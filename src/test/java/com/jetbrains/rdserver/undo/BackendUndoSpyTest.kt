package com.jetbrains.rdserver.undo

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.EventQueue
import java.nio.file.Path

class BackendUndoSpyTest {
  private class Edit(file: VirtualFile) : UndoableAction {
    override val affectedDocuments: Array<DocumentReference?> = arrayOf(DocumentReference(file))
    override val isGlobal = false
    override fun undo() {}
    override fun redo() {}
  }

  @Test
  fun `each command and its undoable actions go to every client's patch engine as one patch`(@TempDir dir: Path) {
    val project = Launcher().apply { load(dir) }.project
    val clients = listOf(true, false).map { RemoteAppSessionImpl(ClientId("client $it"), Protocol("c"), isController = it) }
    clients.forEach { ClientSessionsManager.registerAppSession(it) }
    try {
      val sent = clients.map { client -> ArrayList<List<RdPatchItem>>().also { (getEngine(client) as RdPatchEngine).sentPatches.advise(LifetimeDefinition()) { p -> it.add(p) } } }
      val file = VirtualFile("${dir}/A.kt")
      EventQueue.invokeAndWait {
        UndoManager.getInstance(project).undoableActionPerformed(Edit(file))
        CommandProcessor.getInstance().executeCommand(project, "Rename", "rename") {
          UndoManager.getInstance(project).undoableActionPerformed(Edit(file))
        }
      }
      for ((client, patches) in clients.zip(sent)) {
        val steps = patches.single().map { (it as RdCmdItem).descriptor }
        val id = project.rdProjectId
        assertEquals(4, steps.size)
        assertEquals(true, (steps[0] as RdPatchCmdDescriptorStart).commandName!!.endsWith("Rename"))
        assertEquals(RdPatchUndoableActionUpdate("UNDOABLE_ACTION", listOf(file.bind(client)!!), false, id), steps[1])
        assertEquals(RdStringGroupId("rename"), (steps[2] as RdPatchCmdDescriptorUpdate).groupId)
        assertEquals(RdPatchCmdDescriptorFinish(id), steps[3])
      }
    }
    finally {
      clients.forEach { ClientSessionsManager.unregisterAppSession(it) }
    }
  }
}
