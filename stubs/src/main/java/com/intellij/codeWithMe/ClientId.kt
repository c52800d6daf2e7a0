// Stand-in for the host platform's client id of the current context: set for the thread that works
// on behalf of a client, absent otherwise.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    private val current = ThreadLocal<ClientId?>()

    @JvmStatic val currentOrNull: ClientId? get() = current.get()

    @JvmStatic fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val previous = current.get()
      current.set(clientId)
      try {
        return action()
      }
      finally {
        current.set(previous)
      }
    }
  }
}
