package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposable
import com.jetbrains.rd.ide.model.BePopupUiModel
import com.jetbrains.rd.ide.model.bePopupUiModel
import com.jetbrains.rdserver.core.protocol

/** One client's popups: the model they go out in; the popups' lifetimes end with it. */
class BackendPopupModelHost(private val session: ClientAppSession) : Disposable {
  val uiModel: BePopupUiModel get() = session.protocol.bePopupUiModel

  override fun dispose() {}

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendPopupModelHost =
      session.getService(BackendPopupModelHost::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}
