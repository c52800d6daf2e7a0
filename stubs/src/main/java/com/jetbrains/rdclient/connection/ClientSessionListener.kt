// Stand-in for the frontend's client-session listeners: told on the application bus when the session of a
// connection to the backend is initialised, with the session's lifetime.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {}

  companion object {
    @JvmField val TOPIC = Topic(ClientSessionListener::class.java)
  }
}
