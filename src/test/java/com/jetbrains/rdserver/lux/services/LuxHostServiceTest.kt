package com.jetbrains.rdserver.lux.services

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class LuxHostServiceTest {
  @TempDir
  lateinit var projectDir: Path

  @Test
  fun `changed items leave the cache of every live client connection`() = runBlocking {
    Launcher().load(projectDir)
    val lifetime = LifetimeDefinition()
    val connections = listOf("a", "b").map { LuxHostConnection(RemoteAppSessionImpl(ClientId(it), Protocol(it), false), lifetime) }
    connections.forEach { it.putItemToCache(1, "icon"); it.putItemToCache(2, "font") }
    LuxHostService.getInstance().removeItemsFromCache(listOf(1)).join()
    assertEquals(listOf(false to true, false to true), connections.map { it.isCached(1) to it.isCached(2) })
    lifetime.terminate()
    assertEquals(emptyList<LuxHostConnection>(), LuxHostConnection.allInstances)
  }
}
