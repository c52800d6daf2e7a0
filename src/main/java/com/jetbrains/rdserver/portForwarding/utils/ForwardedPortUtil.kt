package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

object ForwardedPortUtil {
  /** A TCP port that the IDE forwards to every client by itself, not one the user set up. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration is PortConfiguration.GlobalTcpForwarding
}
