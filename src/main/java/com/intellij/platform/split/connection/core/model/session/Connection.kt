package com.intellij.platform.split.connection.core.model.session

/** A source of a session connection: connecting gives a handle whose data is fetched afterwards. */
fun interface Connection {
  suspend fun connect(): Handle

  fun interface Handle {
    suspend fun fetch(): Any?
  }
}
