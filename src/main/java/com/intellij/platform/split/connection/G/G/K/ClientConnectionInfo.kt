package com.intellij.platform.split.connection.G.G.K

import com.intellij.platform.split.connection.G.WireEvent
import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal

/**
 * What is known of one client connection: its transport, the peer
 * it leads to, whether the other side already confirmed it, the flow of its events, and how it ended
 * ([value] stays null while it is open).
 */
open class ClientConnectionInfo(private val transportType: TransportType, private val peer: Any? = null, private val confirmation: Confirmation? = null) {
  /** Whether the other side has already confirmed this connection. */
  class Confirmation(private val accepted: Boolean) {
    fun accepted(): Boolean = accepted
  }

  @Volatile
  var value: Any? = null

  val events = Signal<WireEvent>()

  fun transportType(): TransportType = transportType

  fun peer(): Any? = peer

  fun confirmation(): Confirmation? = confirmation

  fun advise(lifetime: Lifetime, handler: (WireEvent) -> Unit) = events.advise(lifetime, handler)
}

/** Waits for the connection that the settings describe. */
fun interface P {
  suspend fun K(lifetime: LifetimeDefinition): ClientConnectionInfo
}
