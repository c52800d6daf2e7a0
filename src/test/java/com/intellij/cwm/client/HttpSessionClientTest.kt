package com.intellij.cwm.client

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.intellij.remoteDev.lobby.SessionServer
import com.jetbrains.codeWithMe.model.ClientTransport
import com.jetbrains.codeWithMe.model.SendRequest
import com.jetbrains.codeWithMe.model.SessionRequest
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HttpSessionClientTest {
  private val server = SessionServer()
  private val tcp = ClientTransport("TCP")

  private class Settings(val url: String, val id: String, val token: String) : SecureConnectionSettings, OneTimeTokenSource {
    override fun serverUrl() = url
    override fun sessionId() = id
    override fun sessionToken() = token
  }

  private fun client(id: String, token: String) = ClientApi.create(Settings(server.url, id, token))

  private fun openSession() = ClientApi.create(object : ConnectionSettings { override fun serverUrl() = server.url })
    .sendSessionRequest(SessionRequest("CWM"))

  @AfterEach
  fun stop() = server.close()

  @Test
  fun `a session is opened, joined, renewed, messaged and left`() {
    val session = openSession()
    val client = client(session.sessionId, session.sessionToken)
    client.connect(tcp, "guest-1", "moniker", null)
    assertEquals(setOf("guest-1"), server.connected[session.sessionId])
    assertTrue(client.sendPostRequest(SendRequest(session.sessionId, "hello")).delivered)
    client.renewSession()
    client.disconnect(tcp, 1000, "closed", "guest-1", null, null)
    assertEquals(listOf("hello"), server.messages)
    assertEquals(listOf(session.sessionId), server.renewed)
    assertEquals(emptySet<String>(), server.connected[session.sessionId])
    assertEquals(session.sessionToken, client.exchangeOneTimeToken(server.issueOneTimeToken(session.sessionId)).sessionToken)
  }

  @Test
  fun `an I O error resends connect and disconnect in the short form`() {
    val session = openSession()
    server.dropSignedRequests = true
    val client = client(session.sessionId, session.sessionToken)
    client.connect(tcp, "guest-2", null, null)
    assertEquals(setOf("guest-2"), server.connected[""])
    assertEquals(null, server.connected[session.sessionId])
    client.disconnect(tcp, 5, "timeout", "guest-2", null, null)
    assertEquals(emptySet<String>(), server.connected[""])
  }

  @Test
  fun `a 404 becomes a server error, and a refused connect is only logged`() {
    val client = client("unknown", "token")
    assertThrows<ServerErrorException> { client.sendPostRequest(SendRequest("unknown", "x")) }
    assertThrows<ServerErrorException> { client.renewSession() }
    assertThrows<ErrorHttpResponseException> { client.exchangeOneTimeToken("never-issued") }
    client.connect(tcp, "guest-3", null, null)
    assertTrue(server.connected.isEmpty())
    val plain = ClientApi.create(object : ConnectionSettings { override fun serverUrl() = server.url })
    assertThrows<IllegalArgumentException> { plain.renewSession() }
    assertThrows<IllegalArgumentException> { plain.exchangeOneTimeToken("t") }
  }
}
