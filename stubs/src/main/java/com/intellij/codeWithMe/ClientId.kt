// Stand-in for the host platform's client ids: the id of the client that the current code runs for,
// carried by a coroutine context element.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

typealias ClientId = com.intellij.openapi.client.ClientId

private class ClientIdElement(val clientId: ClientId) : ThreadContextElement<ClientId?> {
  companion object Key : CoroutineContext.Key<ClientIdElement>
  override val key: CoroutineContext.Key<*> get() = Key
  override fun updateThreadContext(context: CoroutineContext): ClientId? = threadLocal.get().also { threadLocal.set(clientId) }
  override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) = threadLocal.set(oldState)
}

private val threadLocal: ThreadLocal<ClientId?> get() = ClientId.currentId

fun ClientId.asContextElement(): CoroutineContext = ClientIdElement(this)

fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T {
  val old = threadLocal.get()
  threadLocal.set(clientId)
  try {
    return action()
  }
  finally {
    threadLocal.set(old)
  }
}
