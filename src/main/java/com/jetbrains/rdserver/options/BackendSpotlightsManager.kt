package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent

/**
 * Marks the settings page that the client's dialog selects: its component carries the spotlight
 * property while it is the selected page, for the painter of the host's settings to highlight.
 */
class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  fun installSpotlightPainter(component: JComponent, configurable: Configurable, componentLifetime: Lifetime) {
    val id = BackendConfigurablesStorage.idOf(configurable)
    session.selectedConfigurable.advise(componentLifetime) { selected -> component.putClientProperty(SPOTLIGHT_KEY, selected == id) }
    componentLifetime.onTermination { component.putClientProperty(SPOTLIGHT_KEY, null) }
  }

  companion object {
    const val SPOTLIGHT_KEY = "BackendSpotlightsManager.spotlight"
  }
}
