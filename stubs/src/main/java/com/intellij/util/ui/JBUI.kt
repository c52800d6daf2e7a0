// Stand-in for the host platform's scaled UI helpers: borders and insets at scale 1.
package com.intellij.util.ui

import javax.swing.BorderFactory
import javax.swing.border.Border

object JBUI {
  object Borders {
    @JvmStatic fun empty(): Border = BorderFactory.createEmptyBorder()
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)
  }

  @JvmStatic fun scale(value: Int): Int = value

  /** The current theme's colours. */
  object CurrentTheme {
    object Validator {
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFFF5E1)
    }

    object StatusBar {
      /** Names of the borders that status bar widgets wear (see NamedBorder). */
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBarWidget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBarWidget.iconBorder"
      }
    }
  }
}
