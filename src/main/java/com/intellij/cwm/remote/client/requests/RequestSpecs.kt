package com.intellij.cwm.remote.client.requests

import com.jetbrains.codeWithMe.model.ConnectInfo
import com.jetbrains.codeWithMe.model.ConnectPayload
import com.jetbrains.codeWithMe.model.DisconnectInfo
import com.jetbrains.codeWithMe.model.DisconnectPayload
import com.jetbrains.codeWithMe.model.RenewPayload
import com.jetbrains.codeWithMe.model.SendRequest
import com.jetbrains.codeWithMe.model.SessionRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import java.net.URI

/** One request to the session server: POSTs [body] to [path] under the server URI. */
abstract class RequestSpec(serverUri: URI, path: String) {
  val uri: URI = URI(serverUri.toString().trimEnd('/') + "/" + path)
  open val method: String get() = "POST"
  abstract fun body(): String
}

class ConnectRequestSpec(serverUri: URI, private val payload: ConnectPayload) : RequestSpec(serverUri, "connect") {
  override fun body() = Json.encodeToString(ConnectPayload.serializer(), payload)
}

/** The short connect request, sent after an I/O error: the connection without its session signature. */
class ConnectRequestBody(serverUri: URI, private val info: ConnectInfo) : RequestSpec(serverUri, "connect") {
  override fun body() = Json.encodeToString(ConnectInfo.serializer(), info)
}

class DisconnectRequestSpec(serverUri: URI, private val payload: DisconnectPayload) : RequestSpec(serverUri, "disconnect") {
  override fun body() = Json.encodeToString(DisconnectPayload.serializer(), payload)
}

/** The short disconnect request, sent after an I/O error. */
class DisconnectRequestBody(serverUri: URI, private val info: DisconnectInfo) : RequestSpec(serverUri, "disconnect") {
  override fun body() = Json.encodeToString(DisconnectInfo.serializer(), info)
}

class SendRequestSpec(serverUri: URI, private val request: SendRequest) : RequestSpec(serverUri, "send") {
  override fun body() = Json.encodeToString(SendRequest.serializer(), request)
}

class SessionRequestSpec(serverUri: URI, private val request: SessionRequest) : RequestSpec(serverUri, "session") {
  override fun body() = Json.encodeToString(SessionRequest.serializer(), request)
}

class RenewSessionRequestSpec(serverUri: URI, private val payload: RenewPayload) : RequestSpec(serverUri, "renew") {
  override fun body() = Json.encodeToString(RenewPayload.serializer(), payload)
}

class TokenRequestSpec(serverUri: URI, private val oneTimeToken: String) : RequestSpec(serverUri, "token") {
  override fun body() = buildJsonObject { put("oneTimeToken", JsonPrimitive(oneTimeToken)) }.toString()
}
