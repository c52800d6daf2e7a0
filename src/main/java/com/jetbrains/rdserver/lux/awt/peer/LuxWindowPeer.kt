package com.jetbrains.rdserver.lux.awt.peer

/** The peer of a host window that a client shows. */
interface LuxWindowPeer {
  /** Sends the cursor under the pointer to the client at once. */
  fun updateCursorImmediately()
}
