/*
 * Handles a create-permission reply by asking the TURN client to update permissions for the peer
 * address given at construction.
 */
package com.intellij.platform.split.connection.network.turn

import org.ice4j.TransportAddress
import org.ice4j.message.Message

internal class CreatePermissionRequestHandler(
  private val turnClient: TurnClient,
  private val transportPeerAddress: TransportAddress,
) : TurnRequestHandler {

  override suspend operator fun invoke(message: Message): Message {
    turnClient.updatePeerPermissions(transportPeerAddress)
    return message
  }
}
