/*
 * Invoked with a message, this updates the TURN client's peer permissions for the wrapped request,
 * then hands the same message back.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.message.request.CreatePermissionRequest
import org.ice4j.message.Message

internal class CreatePermissionWithNonceRequest(
  private val turnClient: TurnClient,
  private val request: CreatePermissionRequest,
) {
  suspend operator fun invoke(message: Message): Message {
    // The peer address comes from the request given at construction, not from the incoming
    // message.
    turnClient.updatePeerPermissions((request).transportPeerAddress)
    return message
  }

  companion object {
    private val errorMessage: String = ""
    private fun rethrowAsIs(
      e: IllegalStateException,
    ): IllegalStateException = e
  }
}
