package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

// The bodies that the session client sends to the session server, and its answers.

@Serializable
@JvmInline
value class ClientTransport(val id: String)

@Serializable
@JvmInline
value class ClientMoniker(val value: String)

@Serializable
data class ConnectPayload(val sessionId: String, val sessionToken: String, val transport: ClientTransport, val clientId: String,
                          val clientMoniker: ClientMoniker?, val userSubject: ClientMoniker?)

@Serializable
data class ConnectInfo(val transport: ClientTransport, val clientId: String)

@Serializable
data class DisconnectPayload(val sessionId: String, val sessionToken: String, val transport: ClientTransport, val connectionTimeMs: Long,
                             val disconnectReason: String, val clientId: String, val clientMoniker: ClientMoniker?, val userSubject: ClientMoniker?)

@Serializable
data class DisconnectInfo(val transport: ClientTransport, val connectionTimeMs: Long, val disconnectReason: String, val clientId: String)

@Serializable
data class RenewPayload(val sessionId: String, val sessionToken: String)

@Serializable
data class SendRequest(val sessionId: String, val message: String)

@Serializable
data class SendResponse(val delivered: Boolean)

@Serializable
data class SessionRequest(val productCode: String)

@Serializable
data class SessionResponse(val sessionId: String, val sessionToken: String)

@Serializable
data class TokenResponse(val sessionId: String, val sessionToken: String)
