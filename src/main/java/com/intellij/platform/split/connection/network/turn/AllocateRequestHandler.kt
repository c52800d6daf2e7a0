/*
 * Handles an allocate reply by passing it to the TURN client to activate the allocation, then
 * returning the same message object.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

internal class AllocateRequestHandler(
  private val turnClient: TurnClient,
) : TurnRequestHandler {

  override suspend operator fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)
    return message
  }
}
