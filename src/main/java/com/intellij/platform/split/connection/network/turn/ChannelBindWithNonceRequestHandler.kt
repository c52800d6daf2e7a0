/*
 * Handles a channel-bind reply sent with a nonce exactly as the plain channel-bind handler does:
 * the channel for the fixed number and peer is set active and its lifetime restarted.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message

internal class ChannelBindWithNonceRequestHandler(
  private val turnClient: TurnClient,
  private val channelNumber: Char,
  private val peerAddress: TransportAddress,
) : TurnRequestHandler {

  override suspend operator fun invoke(message: Message): Message {
    val channelData = turnClient.getOrPutChannelInfo(channelNumber, peerAddress)
    channelData.state.set(ChannelState.ACTIVE)
    channelData.updateChannelLifetimeFromNow()

    return message
  }
}
