package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.intellij.util.messages.Topic
import kotlin.time.Duration

interface ConnectionConfigurationWidgetInternalListener {
  fun onStateChanged(isEnabled: Boolean)

  companion object {
    @JvmField val TOPIC = Topic(ConnectionConfigurationWidgetInternalListener::class.java)
  }
}

/** Once the settings are switched off, the delays they applied to the wires are taken back. */
class ConnectionWidgetDelaysResetListener : ConnectionConfigurationWidgetInternalListener {
  override fun onStateChanged(isEnabled: Boolean) {
    if (isEnabled) return
    for (entry in service<WireStorage>().entries()) {
      entry.transport().channel().decorator()?.session()?.applyDelay(Duration.ZERO)
    }
  }
}
