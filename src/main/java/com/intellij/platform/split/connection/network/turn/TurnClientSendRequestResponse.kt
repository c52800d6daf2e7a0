/*
 * Suspends the calling coroutine until a pending request's response future completes, then returns
 * that response message.
 */
package com.intellij.platform.split.connection.network.turn

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

import org.ice4j.message.Message

/**
 * Waits for a response.
 */
internal class TurnClientSendRequestResponse(private val responseFuture: CompletableFuture<Message>) {

  suspend operator fun invoke(coroutineScope: CoroutineScope): Message {
    // await suspends without blocking a thread and rethrows the exception the future failed with.
    return responseFuture.await()
  }
}
