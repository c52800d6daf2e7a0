package com.intellij.platform.split.connection.creation

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.creation.failure.TransportCreationException
import com.intellij.platform.split.connection.creation.lifecycle.Endpoint
import com.intellij.platform.split.connection.creation.lifecycle.SessionConnector
import com.intellij.platform.split.connection.creation.lifecycle.TransportEndpoint
import com.intellij.platform.split.connection.creation.lifecycle.TransportCreatorRegistry
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.intellij.platform.split.connection.state.frame.model.InitFrame
import com.intellij.platform.split.connection.state.frame.model.InitResponseFrame
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class TransportRaceTest {
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() = lifetime.terminate()

  /** A remote side that reads the init frame of a new transport, then answers it with an init response. */
  private fun remote(accept: Boolean, attached: LinkedBlockingQueue<Int>? = null): Int {
    val server = ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
    lifetime.onTermination { server.close() }
    thread(isDaemon = true) {
      runCatching {
        val transport = TransportInfo(lifetime, "remote", server.accept())
        val init = runBlocking { transport.session.receiveFrame() }
        transport.channel().send(InitResponseFrame(accept))
        attached?.put(init.data)
      }
    }
    return (server.localAddress as InetSocketAddress).port
  }

  private class SocketEndpoint(override val name: String, private val port: Int?, private val sessionId: Int = 0) : Endpoint {
    override fun transportType() = TransportType.DIRECT
    override suspend fun createTransport(lifetime: LifetimeDefinition): TransportInfo {
      val channel = SocketChannel.open(InetSocketAddress(InetAddress.getLoopbackAddress(), port ?: throw IOException("unreachable")))
      return TransportInfo(lifetime, name, channel).also { it.attach(sessionId) }
    }
  }

  @Test
  fun `the race returns the transport whose init is accepted and attaches it`() = runBlocking {
    val attached = LinkedBlockingQueue<Int>()
    val registry = TransportCreatorRegistry(lifetime)
    registry.addCreators(listOf(
      SocketEndpoint("failing", null),
      SocketEndpoint("refused", remote(accept = false)),
      SocketEndpoint("accepted", remote(accept = true, attached), sessionId = 42),
    ))

    val transport = withTimeout(10_000) { registry.startTransports(lifetime) }

    assertEquals("accepted", transport.name)
    assertEquals(42, attached.poll(5, TimeUnit.SECONDS))
  }

  @Test
  fun `the creators still running stop with the caller's lifetime`() = runBlocking {
    val creatorLifetime = CompletableFuture<LifetimeDefinition>()
    val registry = TransportCreatorRegistry(lifetime)
    registry.addCreator(object : Endpoint {
      override val name = "waiting"
      override fun transportType() = TransportType.DIRECT
      override suspend fun createTransport(lifetime: LifetimeDefinition): TransportInfo {
        creatorLifetime.complete(lifetime)
        awaitCancellation()
      }
    })
    val caller = lifetime.createNested()
    val race = launch(Dispatchers.Default) { runCatching { registry.startTransports(caller) } }

    val started = creatorLifetime.get(5, TimeUnit.SECONDS)
    caller.terminate()
    race.cancel()
    assertFalse(started.isAlive)
  }

  /** Reaches the remote side from the given attempt on; earlier attempts find nobody. */
  private class RetriedEndpoint(private val port: Int, private val reachableFrom: Int) : TransportEndpoint {
    val attempts = AtomicInteger()
    override val name = "retried"
    override suspend fun connect(lifetime: Lifetime): TransportInfo? =
      if (attempts.incrementAndGet() < reachableFrom) null
      else TransportInfo(lifetime, name, SocketChannel.open(InetSocketAddress(InetAddress.getLoopbackAddress(), port)))
  }

  private fun connectWithRetries(endpoint: TransportEndpoint): CompletableFuture<TransportInfo> {
    val future = CompletableFuture<TransportInfo>()
    val registry = TransportCreatorRegistry(lifetime)
    runBlocking { SessionConnector(lifetime.createNested(), endpoint, "connector", 7, registry, future, AtomicInteger(), "loopback").run() }
    return future
  }

  @Test
  fun `a session connector retries its endpoint until the transport is attached`() {
    val attached = LinkedBlockingQueue<Int>()
    val endpoint = RetriedEndpoint(remote(accept = true, attached), reachableFrom = 2)
    val transport = connectWithRetries(endpoint).get(10, TimeUnit.SECONDS)
    assertEquals("retried", transport.name)
    assertEquals(7, attached.poll(5, TimeUnit.SECONDS))
    assertEquals(2, endpoint.attempts.get())
  }

  @Test
  fun `a session connector gives up after its attempts`() {
    val endpoint = RetriedEndpoint(0, reachableFrom = Int.MAX_VALUE)
    val failure = assertThrows<ExecutionException> { connectWithRetries(endpoint).get(10, TimeUnit.SECONDS) }
    assertTrue(failure.cause is TransportCreationException)
    assertEquals(3, endpoint.attempts.get())
  }

  @Test
  fun `the race fails at once when every creator fails`() = runBlocking {
    val registry = TransportCreatorRegistry(lifetime)
    registry.addCreators(listOf(SocketEndpoint("failing", null), SocketEndpoint("refused", remote(accept = false))))

    // well within the 30 s creation timeout: failed creators are counted
    assertThrows<TransportCreationException> { withTimeout(10_000) { registry.startTransports(lifetime) } }
    Unit
  }
}
