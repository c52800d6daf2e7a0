// Stand-in for the host platform's plugins settings page.
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable

class PluginManagerConfigurable : Configurable {
  override val displayName: String get() = "Plugins"
}
