package com.intellij.platform.split.connection.wire.channel.selection

import com.intellij.platform.split.connection.wire.channel.Transport
import com.intellij.platform.split.connection.wire.channel.TransportCandidate
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** Races the candidate transports: the first that connects is used, the others are closed; all close with the lifetime. */
class TransportSelector(private val lifetime: Lifetime) {
  private val candidates = CopyOnWriteArrayList<TransportCandidate>()

  fun addCandidates(transports: List<TransportCandidate>) {
    candidates.addAll(transports)
  }

  suspend fun select(selectionLifetime: Lifetime): Transport = coroutineScope {
    val winner = CompletableDeferred<Transport>()
    val failures = AtomicInteger()
    val errors = CopyOnWriteArrayList<Throwable>()
    for (candidate in candidates) {
      launch(Dispatchers.IO) {
        try {
          val transport = candidate.connect()
          lifetime.onTermination { transport.channel().close() }
          if (!winner.complete(transport)) transport.channel().close()
        }
        catch (e: Exception) {
          errors.add(e)
          if (failures.incrementAndGet() == candidates.size) {
            winner.completeExceptionally(IllegalStateException("no transport connected: $errors"))
          }
        }
      }
    }
    if (candidates.isEmpty()) winner.completeExceptionally(IllegalStateException("no transport candidates"))
    winner.await()
  }
}
