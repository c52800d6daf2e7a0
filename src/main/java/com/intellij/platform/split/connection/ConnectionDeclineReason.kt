package com.intellij.platform.split.connection

/** Why a connection was declined or closed during the handshake. */
enum class ConnectionDeclineReason { UserDeclined, GuestLimitReached, OtherControllerLaunched, HostExit }
