// Stand-in for the platform's server-socket state of a forwarded port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  class Assigned(val port: Int) : ServerSocketPortState()
  class FailedToAssign(val reason: String?) : ServerSocketPortState()
  object NotAssigned : ServerSocketPortState()
}

/** How the server socket of a forwarded port is opened: on the preferred port number when free. */
class ServerSocketPortAttributes(val preferredPortNumber: Int)
