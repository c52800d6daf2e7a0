package com.intellij.platform.split.connection.G.K

import com.intellij.platform.split.connection.G.e
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

/** A connection that leads to a remote client, whose description its info holds (name kept from the obfuscated build). */
class F(info: ClientConnectionInfo) : e(info)
