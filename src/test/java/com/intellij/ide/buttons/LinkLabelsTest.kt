package com.intellij.ide.buttons

import com.intellij.icons.AllIcons
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.SwingConstants

class LinkLabelsTest {
  @Test
  fun `an external link shows its text before the arrow icon and never rolls over`() {
    val label = ExternalLinkLabel("Buy", 0L, "https://localhost/buy")
    assertEquals("Buy", label.text)
    assertEquals(AllIcons.Ide.External_link_arrow, label.icon)
    assertEquals(SwingConstants.LEFT, label.horizontalTextPosition)
    assertEquals(0, label.iconTextGap)
    label.model.isRollover = true
    assertFalse(label.model.isRollover)
  }

  @Test
  fun `a placeholder area describes itself by its placeholder and needs one`() {
    assertEquals("Why?", PlaceholderTextArea(3, 20, "Why?").accessibleContext.accessibleDescription)
    assertThrows<NullPointerException> { PlaceholderTextArea(3, 20, null) }
  }
}
