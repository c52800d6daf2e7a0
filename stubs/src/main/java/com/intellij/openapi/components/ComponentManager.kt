// Stand-in for the host platform's component managers: services are created on demand, once each,
// from the implementation the plug-in descriptor registers or else from the requested class itself.
package com.intellij.openapi.components

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

interface ComponentManager {
  val messageBus: MessageBus
  fun <T : Any> getService(serviceClass: Class<T>): T
}

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(serviceClass: Class<T>): T = getService(serviceClass)
}

abstract class ComponentManagerImpl : UserDataHolderBase(), ComponentManagerEx {
  override val messageBus = MessageBus()
  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val implementations = ConcurrentHashMap<String, String>()
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun registerService(serviceInterface: String, implementation: String) {
    implementations[serviceInterface] = implementation
  }

  val registeredServices: Collection<String> get() = implementations.keys

  override fun <T : Any> getService(serviceClass: Class<T>): T = serviceClass.cast(synchronized(services) {
    services.getOrPut(serviceClass) {
      val implName = implementations[serviceClass.name] ?: serviceClass.name
      instantiate(Class.forName(implName, true, serviceClass.classLoader))
    }
  })

  /** Creates a class through a constructor whose parameters are this manager or its coroutine scope. */
  fun instantiate(clazz: Class<*>): Any {
    clazz.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == clazz }?.let { return it.get(null) }
    val constructors = clazz.declaredConstructors.sortedByDescending { it.parameterCount }
    for (constructor in constructors) {
      val params = constructor.parameterTypes
      if (params.all { it.isInstance(this) || it == CoroutineScope::class.java }) {
        constructor.isAccessible = true
        return constructor.newInstance(*Array<Any>(params.size) { if (params[it] == CoroutineScope::class.java) coroutineScope else this })
      }
    }
    error("No usable constructor in ${clazz.name}")
  }
}

inline fun <reified T : Any> service(): T =
  com.intellij.openapi.application.ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)

fun serviceNotFoundError(componentManager: Any, serviceClass: Class<*>): RuntimeException =
  RuntimeException("Cannot find service ${serviceClass.name} in $componentManager")

/** The descriptor's per-client services (`client="…"`), by tag: each client session creates its own. */
object ClientServiceRegistrations {
  private class Registration(val kind: String, val implementation: String)

  private val byTag = ConcurrentHashMap<String, ConcurrentHashMap<String, Registration>>()

  /** [kind] is the descriptor's `client` attribute: all, remote, local, controller or guest. */
  fun register(tag: String, serviceInterface: String, implementation: String, kind: String = "all") {
    byTag.computeIfAbsent(tag) { ConcurrentHashMap() }[serviceInterface] = Registration(kind, implementation)
  }

  private fun applies(kind: String, session: ComponentManagerImpl): Boolean {
    val appSession = (session as? ClientProjectSession)?.appSession ?: session as? ClientAppSession ?: return true
    return when (kind) {
      "remote" -> !appSession.isLocal
      "local" -> appSession.isLocal
      "controller" -> appSession.isController
      "guest" -> appSession.isGuest
      else -> true
    }
  }

  fun registerIn(session: ComponentManagerImpl, tag: String) = byTag[tag].orEmpty().forEach { (serviceInterface, registration) ->
    if (applies(registration.kind, session)) session.registerService(serviceInterface, registration.implementation)
  }
}

fun registerClientServices(session: ComponentManagerImpl, tag: String) = ClientServiceRegistrations.registerIn(session, tag)


