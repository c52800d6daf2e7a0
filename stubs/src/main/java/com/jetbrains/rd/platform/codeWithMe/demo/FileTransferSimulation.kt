// Stand-in for the platform's file transfer simulation: the frontend offers a generated file, and the backend side
// of [FileTransferSimulationApi] fetches the offered file by name, which completes the offer.
package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

object FileTransferSimulation {
  internal val offered = ConcurrentHashMap<String, Pair<File, CompletableFuture<Unit>>>()

  @JvmStatic fun generateTestFile(size: Long): File = File.createTempFile("transfer", ".bin").apply {
    outputStream().use { out -> var left = size; while (left > 0) { val n = minOf(left, 65536L).toInt(); out.write(Random.nextBytes(n)); left -= n } }
  }

  /** Offers the file to the other side; the future completes once it has been fetched. */
  @JvmStatic fun offer(file: File): CompletableFuture<Unit> = CompletableFuture<Unit>().also { offered[file.name] = file to it }
}

class FileTransferSimulationApi {
  /** The files fetched, with the bytes received. */
  val received: MutableMap<String, Long> = ConcurrentHashMap()

  /** Fetches the offered file of the given name from the frontend, or from the backend when [fromBackend] holds. */
  suspend fun launchTransfer(fromBackend: Boolean, fileName: String, fileSize: Long) {
    val (file, done) = FileTransferSimulation.offered.remove(fileName) ?: error("$fileName is not offered")
    received[fileName] = file.readBytes().size.toLong()
    done.complete(Unit)
  }

  companion object {
    @JvmStatic fun getInstance(): FileTransferSimulationApi =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(FileTransferSimulationApi::class.java)
  }
}
