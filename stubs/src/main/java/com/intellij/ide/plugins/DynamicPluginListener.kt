// Stand-in for the host platform's listener of plugins loaded and unloaded at run time.
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

interface IdeaPluginDescriptor {
  val pluginId: String
}

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}
  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField val TOPIC = Topic(DynamicPluginListener::class.java)
  }
}
