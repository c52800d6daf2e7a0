package com.intellij.ide.remote3

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.UncheckedIOException

class JsonUtilTest {
  @Test
  fun `an object parses to its fields and fields write back to the same text`() {
    val parsed = JsonUtil.parseJson("""{"code":"RD","days":3}""", 0L)
    assertEquals(mapOf("code" to "RD", "days" to 3), parsed.values)
    assertEquals("""{"code":"RD"}""", JsonUtil.toJson(mapOf("code" to "RD")))
  }

  @Test
  fun `malformed text fails as an unchecked IO error`() {
    assertThrows<UncheckedIOException> { JsonUtil.parseJson("{\"code\":", 0L) }
  }
}
