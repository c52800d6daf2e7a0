// Stand-in for the host platform's settings dialog model and the panel that creates a page's component.
package com.intellij.openapi.options.ex

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import javax.swing.JComponent
import javax.swing.JPanel

/** The settings dialog as its pages see it: they may ask it to select another page. */
abstract class Settings(val groups: List<ConfigurableGroup>) {
  fun select(configurable: Configurable?) = selectImpl(configurable)

  protected abstract fun selectImpl(configurable: Configurable?)

  companion object {
    @JvmField val KEY = DataKey.create<Settings>("options.settings")
  }
}

object ConfigurableCardPanel {
  @JvmStatic fun createConfigurableComponent(configurable: Configurable): JComponent = configurable.createComponent() ?: JPanel()
}
