package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.transport.channel.model.ChannelHolder

internal class StampedTarget(
  val target: ChannelHolder,
  val stamp: Long
)
