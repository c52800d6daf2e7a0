// Stand-in for the host platform's plug-in descriptor and the listener told when a plug-in is
// loaded or unloaded at run time.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import com.intellij.util.messages.Topic

interface IdeaPluginDescriptor {
  val pluginId: PluginId
  val productCode: String? get() = null
}

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}
  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic(DynamicPluginListener::class.java)
  }
}
