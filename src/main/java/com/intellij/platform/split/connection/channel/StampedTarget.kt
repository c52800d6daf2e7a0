/*
 * Immutable pairing of a channel holder with a Long stamp.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.state.frame.model.ChannelHolder

internal class StampedTarget(
  val target: ChannelHolder,
  val stamp: Long
)
