/*
 * Reuses UnattendedHostStarter unchanged except that legacyCommandName is overridden with an empty
 * string.
 */
package com.jetbrains.rdserver.unattendedHost

class UnattendedHostNoLobbyStarter : UnattendedHostStarter() {
  override val legacyCommandName: String = ""
}
