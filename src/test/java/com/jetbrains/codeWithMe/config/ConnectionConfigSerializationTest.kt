package com.jetbrains.codeWithMe.config

import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.net.URI

class ConnectionConfigSerializationTest {
  @Test
  fun `connection descriptions survive a JSON round trip, URIs as text`() {
    val info = ConnectionInfo(
      name = "session",
      serverUri = URI("tcp://127.0.0.1:5990"),
      joinUri = URI("https://127.0.0.1/join#key"),
      capabilities = setOf(Capability("edit")),
      entries = listOf(Module("client", "1.0")),
    )
    val text = Json.encodeToString(ConnectionInfo.serializer(), info)
    assertEquals(true, "\"tcp://127.0.0.1:5990\"" in text)
    assertEquals(info, Json.decodeFromString(ConnectionInfo.serializer(), text))
    assertEquals(DataE("v"), Json.decodeFromString(SerializerHolderE.serializer(), """{"value":"v"}"""))
  }
}
