package com.intellij.platform.split.connection.G

/** An event in the flow of one wire of an incoming connection. */
open class WireEvent(private val name: String) {
  override fun toString() = name
}

/** The wire got connected. */
object Connected {
  @JvmField val event = WireEvent("connected")
}

/** The wire got connected again after a break. */
object Reconnected {
  @JvmField val event = WireEvent("reconnected")
}

/** What an incoming connection gets told. */
enum class ConnectionOutcome { ACCEPTED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED, DECLINED }
