package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.vfs.bind

/** The id under which the current client knows this editor: its file's id and the editor itself. */
fun Editor.getTextControlId(): TextControlId? {
  val session = ClientSessionsManager.getAppSession(ClientId.current) ?: return null
  val file = FileDocumentManager.getInstance().getFile(document) ?: return null
  return TextControlId(file.bind(session) ?: return null, System.identityHashCode(this).toString(16))
}
