package com.intellij.ide.K.Z

import com.intellij.ide.K.F
import com.intellij.ide.K.G.KC
import com.jetbrains.codeWithMe.model.ArgumentPacker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.File
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer

/** The licence manager and its licence objects stop at their first hidden lookup: nothing is licensed. */
class LicenceManagerTest {
  private fun stopsAtHiddenLookup(block: () -> Any?) {
    val stop = assertThrows<ArrayIndexOutOfBoundsException> { block() }
    assertEquals(ArgumentPacker::class.java.name, stop.stackTrace[0].className)
  }

  @Test
  fun `the licence manager singleton is not created past its hidden lookup`() = stopsAtHiddenLookup { K9.K_12(0L) }

  @Test
  fun `an attached product's licence object stops in its constructor`() = stopsAtHiddenLookup {
    Kx(F(), 0, null, listOf<Any>(), null, CompletableFuture.completedFuture(null), BiConsumer<Any, Any> { _, _ -> }, 0L,
       BiConsumer<Any, Any> { _, _ -> }, File("."))
  }

  @Test
  fun `the component holder stops before choosing a component`() =
    stopsAtHiddenLookup { K(Optional.empty<Ku>().orElse(null), 0L, com.intellij.ide.K.X()) }

  @Test
  fun `the notices never accept a licence and stop at the lookup of a product's own notices`() {
    val defaults = KC(com.intellij.ide.K.b.Z(0L, null), 0L)
    assertFalse(defaults.K(0L, F(), true, true))
    stopsAtHiddenLookup { M(null, defaults).K(F(), "notice", 1L) }
  }
}
