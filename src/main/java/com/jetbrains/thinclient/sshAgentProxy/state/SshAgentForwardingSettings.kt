package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.application.ApplicationManager
import com.intellij.platform.split.connection.context.FrontendIdeTransientSessionContextService
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** What the user chose in the last authorisation dialog. */
data class AuthDialogState(
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  var connectionParams: ConnectionParams = ConnectionParams(),
)

/** Agent forwarding settings; the connection allowed for the session lives as long as the session. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      field = value
      ApplicationManager.getApplication().messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(value)
    }

  var lastDialogAuthState: AuthDialogState? = null

  val connectionParams: ConnectionParams?
    get() = FrontendIdeTransientSessionContextService.getInstance().getCurrentSessionConnectionParams()

  fun setCurrentSessionParams(params: ConnectionParams) {
    FrontendIdeTransientSessionContextService.getInstance().setCurrentSessionConnectionParams(params)
  }

  companion object {
    @JvmStatic fun getInstance(): SshAgentForwardingSettings = ApplicationManager.getApplication().getService(SshAgentForwardingSettings::class.java)
  }
}
