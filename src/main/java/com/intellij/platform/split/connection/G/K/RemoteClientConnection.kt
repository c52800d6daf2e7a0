package com.intellij.platform.split.connection.G.K

import com.intellij.platform.split.connection.G.ClientConnection
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

/** A connection that leads to a remote client, whose description its info holds. */
class RemoteClientConnection(info: ClientConnectionInfo) : ClientConnection(info)
