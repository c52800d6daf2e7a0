package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.ConcurrentHashMap

/** Makes the client's settings pages from the backend's settings session of the application or a project, one per page id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper private constructor(private val session: ClientAppSession) {
  private val configurables = ConcurrentHashMap<Pair<RemoteSettingsSessionKey, String>, ThinClientRemoteConfigurable>()

  fun getConfigurableFromId(project: Project?, id: String): Configurable? {
    val key = RemoteSettingsSessionKey(project?.rdProjectId)
    val settingsSession = session.protocol.remoteSettingsModel.remoteSettingsSessions[key] ?: return null
    val info = settingsSession.configurablesInfos.firstOrNull { it.id == id } ?: return null
    return configurables.computeIfAbsent(key to id) { ThinClientRemoteConfigurable(settingsSession, session, info) }
  }

  companion object {
    private val instances = ConcurrentHashMap<ClientAppSession, ThinClientRemoteSettingsConfigurationGroupsHelper>()

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      instances.computeIfAbsent(session) { ThinClientRemoteSettingsConfigurationGroupsHelper(it) }
  }
}
