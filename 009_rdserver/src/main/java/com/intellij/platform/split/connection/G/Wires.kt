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

/** One wire of an incoming connection: its details once the handshake has given them. */
open class e(private val name: String, @Volatile var details: com.intellij.platform.split.connection.G.G.K.G? = null) {
  fun K(): com.intellij.platform.split.connection.G.G.K.G? = details
  override fun toString() = name
}

/** What an incoming connection gets told. */
enum class F { ACCEPTED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED, DECLINED }
