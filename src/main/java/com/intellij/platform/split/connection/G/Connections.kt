package com.intellij.platform.split.connection.G

import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo

/** A connection of a client with the host (name kept from the obfuscated build). */
open class e(private val info: ClientConnectionInfo) {
  fun K(): ClientConnectionInfo = info
}

/** How a connection ended when it was lost rather than closed (name kept from the obfuscated build). */
class r(val cause: Throwable?)
