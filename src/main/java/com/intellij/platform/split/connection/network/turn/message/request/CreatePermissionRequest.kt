package com.intellij.platform.split.connection.network.turn.message.request

import org.ice4j.TransportAddress
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request

/** A CreatePermission request for one peer. */
class CreatePermissionRequest(val transportPeerAddress: TransportAddress) {
  fun toMessage(transactionId: ByteArray): Request = MessageFactory.createCreatePermissionRequest(transportPeerAddress, transactionId)
}
