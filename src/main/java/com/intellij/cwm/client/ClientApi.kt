package com.intellij.cwm.client

import com.jetbrains.codeWithMe.model.ClientTransport
import com.jetbrains.codeWithMe.model.SendRequest
import com.jetbrains.codeWithMe.model.SendResponse
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse
import com.jetbrains.codeWithMe.model.TokenResponse
import java.net.URI

/** The calls a host or guest makes to the session server. */
interface ClientApi {
  fun getServerUri(): URI

  fun connect(transport: ClientTransport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(transport: ClientTransport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)

  fun sendPostRequest(request: SendRequest): SendResponse

  fun sendSessionRequest(request: SessionRequest): SessionResponse

  fun renewSession()

  fun exchangeOneTimeToken(oneTimeToken: String): TokenResponse

  companion object {
    @JvmStatic
    fun create(settings: ConnectionSettings): ClientApi = HttpSessionClient(settings)
  }
}

/** Where the session server is. */
interface ConnectionSettings {
  fun serverUrl(): String
}

/** Settings of a started session: its id and the token that signs its requests. */
interface SecureConnectionSettings : ConnectionSettings {
  fun sessionId(): String
  fun sessionToken(): String
}

/** Settings that may trade a one-time token for a session token. */
interface OneTimeTokenSource : ConnectionSettings

/** An error answer of the session server. */
class ServerErrorException(message: String?, cause: Throwable) : Exception(message, cause)
