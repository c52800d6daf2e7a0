// Stand-in for the host platform's message bus: a publisher delivers each call to every subscriber
// of its topic, in the order they subscribed.
package com.intellij.util.messages

import com.intellij.openapi.util.Disposable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>) {
  constructor(listenerClass: Class<L>) : this(listenerClass.simpleName, listenerClass)
}

class MessageBus {
  private val subscribers = ConcurrentHashMap<Class<*>, CopyOnWriteArrayList<Any>>()

  fun connect(): MessageBusConnection = MessageBusConnection(this)

  /** A connection disposed with [parent]. */
  fun connect(parent: Disposable): MessageBusConnection = connect().also { com.intellij.openapi.util.Disposer.register(parent, it) }

  fun subscribe(listenerClass: Class<*>, handler: Any): () -> Unit {
    val list = subscribers.computeIfAbsent(listenerClass) { CopyOnWriteArrayList() }
    list.add(handler)
    return { list.remove(handler) }
  }

  fun <L : Any> syncPublisher(topic: Topic<L>): L {
    val listenerClass = topic.listenerClass
    return listenerClass.cast(Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass)) { proxy, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance when (method.name) {
        "hashCode" -> System.identityHashCode(proxy)
        "equals" -> proxy === args?.get(0)
        else -> topic.displayName
      }
      for (subscriber in subscribers[listenerClass].orEmpty()) {
        try {
          method.invoke(subscriber, *(args ?: emptyArray()))
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
      null
    })
  }
}

class MessageBusConnection(private val bus: MessageBus) : Disposable {
  private val unsubscribes = ArrayList<() -> Unit>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    unsubscribes.add(bus.subscribe(topic.listenerClass, handler))
  }

  override fun dispose() = unsubscribes.forEach { it() }
}
