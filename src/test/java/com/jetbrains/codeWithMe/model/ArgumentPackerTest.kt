package com.jetbrains.codeWithMe.model

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ArgumentPackerTest {
  @Test
  fun `arguments are boxed by the declared parameter type`() {
    assertArrayEquals(arrayOf<Any?>("a", 5), ArgumentPacker.packArgs("a", 5))
    assertArrayEquals(arrayOf<Any?>("a", 5L), ArgumentPacker.packArgs("a", 5L))
    assertArrayEquals(arrayOf<Any?>(1, 2L, 3), ArgumentPacker.pack(1, 2L, 3))
    assertArrayEquals(arrayOf<Any?>(null, null), ArgumentPacker.packArgs(null, null))
  }

  @Test
  fun `a key the hidden pool has not got resolves to nothing, one past the pool fails`() {
    assertNull(ArgumentPacker.resolveMethod(66558534527900579L, 97514647716361L))
    assertThrows<ArrayIndexOutOfBoundsException> { ArgumentPacker.resolveField(-1L, 0L) }
  }
}
