package com.intellij.platform.split.connection.G

/** An event in the flow of one wire of an incoming connection. */
open class f(private val name: String) {
  override fun toString() = name
}

/** The wire got connected. */
object D {
  @JvmField val g = f("connected")
}

/** The wire got connected again after a break. */
object j {
  @JvmField val g = f("reconnected")
}

/** What an incoming connection gets told. */
enum class F { ACCEPTED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED, DECLINED }
