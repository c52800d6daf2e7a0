package com.jetbrains.thinclient.K.connection

import com.intellij.platform.split.connection.impl.ConnectionManager
import com.intellij.platform.split.connection.impl.FrontendConnection
import com.jetbrains.thinclient.session.ConnectionServices

/** The session's work once it may run: its connection becomes the frontend's current one for the session's lifetime. */
internal suspend fun sessionContent(services: ConnectionServices) {
  val manager = ConnectionManager.getInstance()
  val connection = object : FrontendConnection {
    override val type = services.link().type()

    override fun terminateWireTransport() = services.connection().close()
  }
  manager.currentConnection = connection
  services.lifetime().onTermination { if (manager.currentConnection === connection) manager.currentConnection = null }
}
