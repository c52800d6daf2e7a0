package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import org.ice4j.message.Message

/**
 * Handles the response to a refresh sent with a nonce by updating the allocation
 * lifetime from the lifetime attribute of the message.
 */
internal class TurnClientRefreshWithNonceRequest(private val turnClient: TurnClient) {

  suspend operator fun invoke(message: Message): Message {
    turnClient.updateAllocationLifetime(TurnAttributeCollector.getLifetime(message))
    return message
  }
}
