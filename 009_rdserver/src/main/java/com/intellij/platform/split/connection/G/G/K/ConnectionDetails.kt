package com.intellij.platform.split.connection.G.G.K

import com.intellij.platform.split.connection.G.f
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Signal

/** The details of an established connection: its confirmation and the flow of its events. */
open class G(private val confirmation: Confirmation?) {
  /** Whether the other side has already confirmed this connection. */
  class Confirmation(private val accepted: Boolean) {
    fun K(): Boolean = accepted
  }

  val events = Signal<f>()

  fun K(): Confirmation? = confirmation

  fun advise(lifetime: Lifetime, handler: (f) -> Unit) = events.advise(lifetime, handler)
}

/** Waits for the connection that the settings describe. */
fun interface P {
  suspend fun K(lifetime: LifetimeDefinition): G
}
