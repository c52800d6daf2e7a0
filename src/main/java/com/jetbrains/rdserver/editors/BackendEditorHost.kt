package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.EditorsHostModel
import com.jetbrains.rd.ide.model.RdCaretStateItem
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.requests.getEngine
import java.util.concurrent.ConcurrentHashMap

/** One client's editors: the text control under which the client shows each host editor. */
class BackendEditorHost(private val session: ClientAppSession) {
  private val textControlIds = ConcurrentHashMap<Editor, TextControlId>()
  private val synchronizers = ConcurrentHashMap<TextControlId, EditorSynchronizer>()

  fun bindEditor(editor: Editor, id: TextControlId) {
    textControlIds[editor] = id
    synchronizers[id] = EditorSynchronizer(editor, id, getEngine(session))
  }

  fun unbindEditor(editor: Editor) {
    textControlIds.remove(editor)?.let { synchronizers.remove(it) }
  }

  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = synchronizers[id]

  /** Called when a client's editors model comes up: answers its requests for the initial state of its editors. */
  class MyProtocolListener {
    fun extensionCreated(@Suppress("UNUSED_PARAMETER") lifetime: Lifetime, session: ClientAppSession, model: EditorsHostModel) {
      model.getEditorStates.setSuspend(BackendEditorHostMyProtocolListenerExtensionCreatedClosure2(session))
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendEditorHost =
      session.getService(BackendEditorHost::class.java) ?: error("${session.clientId} holds no per-client services")

    @JvmStatic
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? =
      session.getService(BackendEditorHost::class.java)?.textControlIds?.get(editor)
  }
}

/** Keeps a client's text control in step with a host editor. */
class EditorSynchronizer(val editor: Editor, val textControlId: TextControlId, private val engine: PatchEngine) {
  /** The caret and the selection, into the engine's open session, as the client's text control starts from them. */
  fun sendInitialCaretState() =
    engine.currentChangeScope.pushChange(RdCaretStateItem(textControlId, editor.caretModel.offset, editor.selectionModel.selectionStart, editor.selectionModel.selectionEnd))
}
