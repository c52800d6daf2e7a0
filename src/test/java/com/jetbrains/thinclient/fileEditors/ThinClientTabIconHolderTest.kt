package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.ui.AnimatedIcon
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

@OptIn(ExperimentalCoroutinesApi::class)
class ThinClientTabIconHolderTest {
  @Test
  fun `a tab shows the spinner only once loading outlasts the delay`() = runTest {
    val slow = EditorComposite()
    val slowHolder = ThinClientTabIconHolder(this, slow).also { it.start() }
    val fast = EditorComposite()
    val fastHolder = ThinClientTabIconHolder(this, fast).also { it.start() }
    advanceTimeBy(100)
    fast.setAvailable()
    advanceTimeBy(1000)
    assertNull(fastHolder.icon)
    assertSame(AnimatedIcon.Default.INSTANCE, slowHolder.icon)
    slow.setAvailable()
    runCurrent()
    assertNull(slowHolder.icon)
  }
}
