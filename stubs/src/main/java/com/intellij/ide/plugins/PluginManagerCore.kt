// Stand-in for the host platform's plug-in manager: this copy runs from built classes, not from sources.
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic fun isRunningFromSources(): Boolean = false
}
