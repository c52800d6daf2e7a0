package com.jetbrains.thinclient.connection.decline

import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** The text that tells a guest why the host declined its connection. */
class DeclineReasonMessage(private val reason: ConnectionDeclineReason) {
  fun text(): String = PlatformFrontendSplitBundle.message("connection.declined.reason.$reason")
}
