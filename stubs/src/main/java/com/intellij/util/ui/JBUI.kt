// Stand-in for the host platform's scaled UI helpers: borders and insets at scale 1.
package com.intellij.util.ui

import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  object Borders {
    @JvmStatic fun empty(): Border = BorderFactory.createEmptyBorder()
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)
    @JvmStatic fun emptyTop(offset: Int): Border = empty(offset, 0, 0, 0)
  }

  @JvmStatic fun scale(value: Int): Int = value

  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  /** The current theme's colours. */
  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFFF5E1)
    }

    /** The main toolbar of the frame's header: its dropdowns and buttons. */
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): java.awt.Insets = java.awt.Insets(3, 8, 3, 8)
      }
      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(8f)
      }
    }
  }
}
