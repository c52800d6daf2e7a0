package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** One client's editors: the text control under which the client shows each host editor. */
class BackendEditorHost {
  private val textControlIds = ConcurrentHashMap<Editor, TextControlId>()

  fun bindEditor(editor: Editor, id: TextControlId) {
    textControlIds[editor] = id
  }

  fun unbindEditor(editor: Editor) {
    textControlIds.remove(editor)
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
