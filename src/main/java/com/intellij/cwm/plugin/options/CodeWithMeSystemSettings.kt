package com.intellij.cwm.plugin.options

import com.intellij.ide.util.PropertiesComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** Which lobby server shared sessions use. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  /** A lobby the organisation manages; the user cannot change it. */
  class Enterprise(val serverURL: URL) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()

  class LobbyUrl(val isEditable: Boolean, val serverURL: URL)
}

/**
 * The lobby settings: the URL the user stored in the application properties (empty switches the lobby
 * off), else the default one. [LobbyServerConfiguration.Loading] until the service has read them.
 */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Loading)

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  init {
    reload()
  }

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    PropertiesComponent.getInstance().setValue(LOBBY_URL_PROPERTY, url.toString())
    reload()
  }

  private fun reload() {
    val stored = PropertiesComponent.getInstance().getValue(LOBBY_URL_PROPERTY)
    config.value = when {
      stored == null -> LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(true, DEFAULT_LOBBY_URL))
      stored.isEmpty() -> LobbyServerConfiguration.Disabled
      else -> LobbyServerConfiguration.Public(LobbyServerConfiguration.LobbyUrl(true, URL(stored)))
    }
  }

  companion object {
    private const val LOBBY_URL_PROPERTY = "cwm.lobby.url"

    /** The lobby used when none is stored; in this copy a setting on this machine (loopback). */
    @JvmField
    val DEFAULT_LOBBY_URL: URL = URL(System.getProperty("cwm.lobby.default.url") ?: "http://127.0.0.1/")
  }
}
