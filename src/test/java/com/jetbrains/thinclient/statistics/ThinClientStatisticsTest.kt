package com.jetbrains.thinclient.statistics

import com.intellij.idea.Launcher
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.intellij.openapi.extensions.ExtensionPointName
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Path
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ThinClientStatisticsTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `the backend's telemetry is posted to the collector and the frontend's balloon ids are listed`() = runBlocking<Unit> {
    Launcher().load(dir)
    val received = LinkedBlockingQueue<ByteArray>()
    val collector = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
      createContext("/v1/traces") { exchange -> received.add(exchange.requestBody.readAllBytes()); exchange.sendResponseHeaders(200, -1); exchange.close() }
      start()
    }
    try {
      val job = ClientOtlpDataSenderService.getInstance().sendBackendData("http://127.0.0.1:${collector.address.port}/v1/traces", byteArrayOf(1, 2, 3))
      job.join()
      assertArrayEquals(byteArrayOf(1, 2, 3), received.poll(5, TimeUnit.SECONDS))
    }
    finally {
      collector.stop(0)
    }
    val ids = ExtensionPointName<BalloonIdsHolder>(BalloonIdsHolder::class.java.name).extensionList.last().getBalloonIds()
    assertTrue(ids.isNotEmpty())
    assertEquals(ids.distinct(), ids)
  }
}
