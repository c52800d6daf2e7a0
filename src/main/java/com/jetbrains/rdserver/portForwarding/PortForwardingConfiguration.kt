package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  /** The ports that may be forwarded. */
  @get:JvmName("validPortsRange")
  val validPortsRange: IntRange = 1..65535

  fun getValidPortsRange(): IntRange = validPortsRange
}
