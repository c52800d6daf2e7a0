package com.intellij.ide.K.G.K

import com.intellij.ide.K.F
import com.intellij.ide.K.Z.Ku
import com.intellij.ide.K.Z.b_
import com.jetbrains.codeWithMe.model.ArgumentPacker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.Optional
import java.util.concurrent.Executor
import java.util.function.Consumer

/** The action runner and the link list stop at their first hidden lookup, before any action runs or link shows. */
class LicenceDialogPartsTest {
  private val licence = object : Ku(0L, b_ { null }) {
    override fun K_4(key: Long) = TODO()
    override fun K_11(key: Long) = TODO()
    override fun K_5(key: Long) = TODO()
    override fun K_7(key: Long) = TODO()
    override fun R(key: Long) = false
    override fun q(key: Long) = false
    override fun K(connection: com.intellij.ide.K.I, key: Long) {}
    override fun g_3(key: Long) {}
    override fun G_4(key: Long) {}
  }

  private fun stopsAtHiddenLookup(block: () -> Any?) {
    val stop = assertThrows<ArrayIndexOutOfBoundsException> { block() }
    assertEquals(ArgumentPacker::class.java.name, stop.stackTrace[0].className)
  }

  @Test
  fun `the action runner stops before registering its entries`() = stopsAtHiddenLookup { Ka(0L, F(), licence) }

  @Test
  fun `the link list stops before creating its session`() = stopsAtHiddenLookup {
    KH(Optional.empty<com.intellij.ide.K.R>().orElse(null), F(), licence, com.intellij.ide.K.e.R(), 0L, Executor { it.run() },
       com.intellij.ide.K.G.Kj(), Consumer<Boolean> {}, com.intellij.ide.K.G.S())
  }
}
