package com.intellij.platform.split.connection.wire.storage.model

import com.intellij.openapi.client.ClientId
import com.intellij.platform.split.connection.traffic.TrafficCounter
import com.intellij.platform.split.connection.wire.WireStatus
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

/** The wires of the connected clients: each a transport chain with its state, traffic and applied delay. */
class WireStorage {
  private val wires = ConcurrentHashMap<ClientId, WireEntry>()

  fun register(clientId: ClientId, entry: WireEntry): WireEntry = entry.also { wires[clientId] = it }

  fun remove(clientId: ClientId): WireEntry? = wires.remove(clientId)

  fun findEntry(clientId: ClientId): WireEntry? = wires[clientId]

  fun entries(): Collection<WireEntry> = wires.values

  fun findDecorator(clientId: ClientId): WireDecorator? = findEntry(clientId)?.transport()?.channel()?.decorator()
}

class WireEntry(private val transport: WireTransport = WireTransport()) {
  fun transport(): WireTransport = transport
}

class WireTransport(val traffic: TrafficCounter = TrafficCounter()) {
  private val channel = WireChannel()

  fun channel(): WireChannel = channel
}

class WireChannel {
  val connected: IProperty<Boolean> = Property(false)
  val state: IProperty<WireStatus> = Property(WireStatus.NO_CONNECTION)
  val directPings: IProperty<Int> = Property(0)
  val uiPings: IProperty<Int> = Property(0)

  @Volatile
  private var decorator: WireDecorator? = null

  fun state(): IPropertyView<WireStatus> = state

  fun decorator(): WireDecorator? = decorator

  fun decorate(decorator: WireDecorator) {
    this.decorator = decorator
  }
}

/** Wraps a wire's session so that the widget can slow it down. */
class WireDecorator(private val session: WireSession = WireSession()) {
  fun session(): WireSession = session
}

class WireSession {
  val delay: IProperty<Duration> = Property(Duration.ZERO)

  /** Delays what the session sends by the given time. */
  fun applyDelay(value: Duration) = delay.set(value)
}
