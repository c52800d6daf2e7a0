package com.intellij.ide.K.G.G

import com.intellij.ide.K.G.K.KQ
import com.jetbrains.codeWithMe.model.ArgumentPacker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LicenceCardTest {
  @Test
  fun `the licence card stops at the hidden lookup of its notices`() {
    val stop = assertThrows<ArrayIndexOutOfBoundsException> { U(KQ(), com.intellij.ide.K.G.g(), 0L) }
    assertEquals(ArgumentPacker::class.java.name, stop.stackTrace[0].className)
  }
}
