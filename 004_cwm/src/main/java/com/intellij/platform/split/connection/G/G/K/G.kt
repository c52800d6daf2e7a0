package com.intellij.platform.split.connection.G.G.K

import com.intellij.platform.split.connection.TransportType

/**
 * What is known of one client connection (name kept from the obfuscated build): its transport, the peer
 * it leads to, and how it ended ([value] stays null while it is open).
 */
class G(private val transportType: TransportType, private val peer: Any?) {
  @Volatile
  var value: Any? = null

  fun K(): TransportType = transportType

  fun G(): Any? = peer
}
