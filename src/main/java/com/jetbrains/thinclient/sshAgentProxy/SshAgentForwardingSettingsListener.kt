package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.messages.Topic

interface SshAgentForwardingSettingsListener {
  fun forwardingEnabledChanged(enabled: Boolean)

  companion object {
    @JvmField val TOPIC = Topic(SshAgentForwardingSettingsListener::class.java)
  }
}

/** Tells the backend whether agent forwarding is on. */
internal class SshAgentProxyEndPointAppSessionInitializedClosure(private val remoteModel: com.jetbrains.codeWithMe.model.SshAgentProxyModel) : SshAgentForwardingSettingsListener {
  override fun forwardingEnabledChanged(enabled: Boolean) {
    remoteModel.enabled.set(enabled)
  }
}
