package com.intellij.platform.split.connection.core

import com.intellij.platform.split.connection.flow.RelayState

enum class HandshakeResult { ACCEPTED, DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED, VERSION_MISMATCH }

class HandshakeResultException(val result: HandshakeResult, message: String? = null) : Exception(message ?: result.name)

/** The handshake finished and the transport belongs to the session. */
object EstablishedState : RelayState
