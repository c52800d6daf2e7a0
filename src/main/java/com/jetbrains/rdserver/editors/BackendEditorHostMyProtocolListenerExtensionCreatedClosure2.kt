/*
 * Suspending function object that turns a list of text control ids into an RdPatch by calling
 * getEditorStates with the client session captured at construction.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime

internal class BackendEditorHostMyProtocolListenerExtensionCreatedClosure2(private val session: ClientAppSession) :
  suspend (Lifetime, List<TextControlId>) -> RdPatch {

  /**
   * Each call reuses that same captured session.
   */
  override suspend fun invoke(lifetime: Lifetime, fileIds: List<TextControlId>): RdPatch {
    return getEditorStates(session, fileIds)
  }
}
