package com.jetbrains.rdserver.session

import com.intellij.openapi.client.ClientId
import com.intellij.openapi.components.ClientServiceRegistrations
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.awt.EventQueue
import java.util.Collections

class RemoteSessionStarterTest {
  class Preloaded(session: RemoteProjectSessionImpl) {
    init { steps.add("preload ${session.clientId.value}") }
  }

  companion object {
    val steps: MutableList<String> = Collections.synchronizedList(ArrayList())
  }

  @Test
  fun `a project session is initialised, gets its messages, waits for the solution, preloads and goes to the client`() = runBlocking {
    ClientServiceRegistrations.register("projectService", Preloaded::class.java.name, Preloaded::class.java.name)
    val appSession = RemoteAppSessionImpl(ClientId("guest"), Protocol("guest"), isController = false)
    val projectSession = RemoteProjectSessionImpl(Project("/p", "p"), appSession)
    val solution = Solution("p")
    val manager = PerClientProtocolExtListenerManager()
    manager.deliver(projectSession) { steps.add("message") }
    val listener = object : RemoteClientSessionListener {
      override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {
        steps.add("initialize on EDT=${EventQueue.isDispatchThread()} as ${ClientId.current.value}")
      }
      override fun projectSessionDelivered(lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {
        steps.add("delivered")
      }
    }
    val start = async { RemoteSessionStarter(appSession, manager, projectSession, solution, listener, LifetimeDefinition()).start(this) }
    delay(200)
    assertEquals(listOf("initialize on EDT=true as guest", "message"), steps.toList())
    solution.solutionLifecycle.readyForExtsRegistration.value = true
    start.await()
    assertEquals(listOf("initialize on EDT=true as guest", "message", "preload guest", "delivered"), steps.toList())
  }

  @Test
  fun `the idle tracker is idle only after its lifetime has ended`() {
    val lifetime = LifetimeDefinition()
    val tracker = IdleTracker(lifetime)
    assertFalse(tracker.isIdle())
    lifetime.terminate()
    assertFalse(tracker.isIdle(), "not within five minutes of the end")
  }
}
