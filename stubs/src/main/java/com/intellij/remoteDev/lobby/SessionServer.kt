// Stand-in for the lobby's session server: a small HTTP server on loopback that answers each request
// from its JSON body (open a session, trade a one-time token, renew, connect and disconnect clients,
// pass messages). An unknown session, token or path is answered with 404.
package com.intellij.remoteDev.lobby

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SessionServer : AutoCloseable {
  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
  private val tokens = ConcurrentHashMap<String, String>()
  private val oneTimeTokens = ConcurrentHashMap<String, String>()

  /** Clients connected per session id ("" for the short, unsigned form). */
  val connected = ConcurrentHashMap<String, MutableSet<String>>()
  val messages = CopyOnWriteArrayList<String>()
  val renewed = CopyOnWriteArrayList<String>()

  /** While set, a signed request (one carrying a session token) is dropped without an answer. */
  @Volatile var dropSignedRequests = false

  val url: String get() = "http://127.0.0.1:${server.address.port}"

  init {
    server.createContext("/") { exchange -> exchange.use { answer(it) } }
    server.start()
  }

  fun issueOneTimeToken(sessionId: String): String = UUID.randomUUID().toString().also { oneTimeTokens[it] = sessionId }

  private fun answer(exchange: HttpExchange) {
    val body = Json.parseToJsonElement(String(exchange.requestBody.readAllBytes()).ifEmpty { "{}" }).jsonObject
    fun field(name: String) = body[name]?.jsonPrimitive?.content
    val sessionId = field("sessionId")
    if (sessionId != null && field("sessionToken") != null && dropSignedRequests) return
    val signed = sessionId == null || field("sessionToken")?.let { tokens[sessionId] == it } ?: tokens.containsKey(sessionId)
    val reply: JsonObject? = if (!signed) null else when (exchange.requestURI.path.trimEnd('/')) {
      "/session" -> newSession(UUID.randomUUID().toString())
      "/token" -> oneTimeTokens.remove(field("oneTimeToken"))?.let { session(it) }
      "/renew" -> sessionId?.let { renewed.add(it); JsonObject(emptyMap()) }
      "/connect" -> field("clientId")?.let { connected.getOrPut(sessionId ?: "") { ConcurrentHashMap.newKeySet() }.add(it); JsonObject(emptyMap()) }
      "/disconnect" -> field("clientId")?.takeIf { connected[sessionId ?: ""]?.remove(it) == true }?.let { JsonObject(emptyMap()) }
      "/send" -> sessionId?.let { messages.add(field("message")); buildJsonObject { put("delivered", JsonPrimitive(true)) } }
      else -> null
    }
    val bytes = (reply ?: buildJsonObject { put("error", JsonPrimitive("not found")) }).toString().toByteArray()
    exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
    exchange.responseBody.write(bytes)
  }

  private fun newSession(id: String): JsonObject {
    tokens[id] = UUID.randomUUID().toString()
    return session(id)
  }

  private fun session(id: String) = buildJsonObject {
    put("sessionId", JsonPrimitive(id))
    put("sessionToken", JsonPrimitive(tokens[id]))
  }

  override fun close() = server.stop(0)
}
