// Stand-in for the host platform's per-client editors: the client an editor was opened for.
package com.intellij.openapi.editor

import com.intellij.openapi.client.ClientId
import com.intellij.openapi.util.Key

object ClientEditorManager {
  @JvmField val CLIENT_ID: Key<ClientId> = Key.create("editor.client.id")

  @JvmStatic fun getClientId(editor: Editor): ClientId? = editor.getUserData(CLIENT_ID)
}
