// Stand-in for the host platform's client ids: the id of the client that the current code runs for,
// carried by a coroutine context element.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** The id of a client: the local one ("Host") or a connected one. */
data class ClientId(val value: String) {
  companion object {
    @JvmStatic val localId: ClientId = ClientId("Host")
    internal val currentId = ThreadLocal<ClientId?>()
    /** The client on whose behalf the current thread runs; the local client by default. */
    @JvmStatic val current: ClientId get() = currentId.get() ?: localId
    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    @JvmStatic fun <T> withClientId(clientId: ClientId, action: () -> T): T = withExplicitClientId(clientId, action)

    /** A coroutine context that runs for the current client. */
    @JvmStatic fun coroutineContext(): kotlin.coroutines.CoroutineContext = current.asContextElement()

    /** Runs the action as the given client. */
    @JvmStatic fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T {
      val old = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(old)
      }
    }
  }
}

private class ClientIdElement(val clientId: ClientId) : ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>
  override val key: CoroutineContext.Key<*> get() = Key
  override fun updateThreadContext(context: CoroutineContext): ClientId? = threadLocal.get().also { threadLocal.set(clientId) }
  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) = threadLocal.set(oldState)
}

private val threadLocal: ThreadLocal<ClientId?> get() = ClientId.currentId

fun ClientId.asContextElement(): CoroutineContext = ClientIdElement(this)

fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T = ClientId.withExplicitClientId(clientId, action)
