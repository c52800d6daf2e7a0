// Stand-in for the host platform's PluginId: a plug-in's id string.
package com.intellij.openapi.extensions

data class PluginId(val idString: String) {
  companion object {
    @JvmStatic fun getId(idString: String): PluginId = PluginId(idString)
  }
}
