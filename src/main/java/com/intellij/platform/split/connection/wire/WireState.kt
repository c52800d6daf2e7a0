package com.intellij.platform.split.connection.wire

/** State of the wire under a connection. */
sealed interface WireState

object WireConnected : WireState

/** The peer or this side closed the wire. */
object WireClosed : WireState

/** The wire is up but nothing arrives. */
object WireStalled : WireState

/** The wire broke off. */
class WireInterrupted(val cause: Throwable?) : WireState {
  override fun toString() = "WireInterrupted($cause)"
}

/** The wire cannot be used again. */
class WireFailed(private val reason: String?) : WireState {
  fun reason(): String? = reason
  override fun toString() = "WireFailed($reason)"
}
