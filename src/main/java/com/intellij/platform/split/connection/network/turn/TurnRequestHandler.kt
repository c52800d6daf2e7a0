package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/** Applies a TURN server's success response to the client's state. */
internal interface TurnRequestHandler {
  suspend operator fun invoke(message: Message): Message
}
