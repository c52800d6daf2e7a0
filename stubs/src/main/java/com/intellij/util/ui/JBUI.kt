// Stand-in for the host platform's JBUI: scaling (1:1 here), borders, fonts and theme colours.
package com.intellij.util.ui

import com.intellij.ui.JBColor
import java.awt.Color
import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.UIManager
import javax.swing.border.Border

object JBUI {
  @JvmStatic fun scale(value: Int): Int = value

  object Borders {
    @JvmStatic fun empty(): Border = BorderFactory.createEmptyBorder()
    @JvmStatic fun empty(all: Int): Border = empty(all, all, all, all)
    @JvmStatic fun empty(vertical: Int, horizontal: Int): Border = empty(vertical, horizontal, vertical, horizontal)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): Border = BorderFactory.createEmptyBorder(top, left, bottom, right)
    @JvmStatic fun empty(insets: Insets): Border = empty(insets.top, insets.left, insets.bottom, insets.right)
    @JvmStatic fun emptyTop(top: Int): Border = empty(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): Border = empty(0, 0, 0, right)
    @JvmStatic fun customLine(color: Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      BorderFactory.createMatteBorder(top, left, bottom, right, color)
    @JvmStatic fun compound(outside: Border?, inside: Border?): Border = BorderFactory.createCompoundBorder(outside, inside)
  }

  object Fonts {
    @JvmStatic fun label(): JBFont = JBFont.regular()
    @JvmStatic fun smallFont(): JBFont = JBFont.regular().deriveFont(JBFont.regular().size2D - 2f).let { JBFont(it) }
  }

  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)

  object CurrentTheme {
    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): Color = JBColor.border()
    }

    object Validator {
      @JvmStatic fun warningBackgroundColor(): Color = Color(0xFFF5E1)
    }

    object StatusBar {
      /** Names of the borders that status bar widgets wear (see NamedBorder). */
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBarWidget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBarWidget.iconBorder"
      }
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

/** The platform's font: the label font, grown and made bold on demand. */
class JBFont(font: java.awt.Font) : java.awt.Font(font) {
  fun biggerOn(points: Float): JBFont = JBFont(deriveFont(size2D + points))
  fun asBold(): JBFont = JBFont(deriveFont(BOLD))

  companion object {
    @JvmStatic fun regular(): JBFont = JBFont(UIManager.getFont("Label.font") ?: java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 13))
  }
}

/** Insets that may be computed when asked for; here taken once, from the supplier or the default. */
open class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic fun create(supplier: java.util.function.Supplier<Insets>, default: Insets): JBInsets =
      (supplier.get() ?: default).let { JBInsets(it.top, it.left, it.bottom, it.right) }
  }
}

/** GridBagConstraints that walk a grid: each nextLine() starts a new row with the defaults. */
class GridBag : java.awt.GridBagConstraints() {
  private var defaultFill = NONE
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0

  fun setDefaultFill(value: Int) = apply { defaultFill = value }
  fun setDefaultAnchor(value: Int) = apply { defaultAnchor = value }
  fun setDefaultWeightX(value: Double) = apply { defaultWeightX = value }

  fun nextLine(): GridBag = apply {
    gridx = 0
    gridy = if (gridy == RELATIVE) 0 else gridy + 1
    fill = defaultFill
    anchor = defaultAnchor
    weightx = defaultWeightX
    weighty = 0.0
    insets = Insets(0, 0, 0, 0)
  }

  fun insetTop(value: Int) = apply { insets = Insets(value, insets.left, insets.bottom, insets.right) }
  fun insetBottom(value: Int) = apply { insets = Insets(insets.top, insets.left, value, insets.right) }
  fun weighty(value: Double) = apply { weighty = value }
  fun fillCell() = apply { fill = BOTH }
}

object SwingHelper {
  class HtmlViewerBuilder {
    fun create(): javax.swing.JEditorPane = javax.swing.JEditorPane("text/html", "").apply { isEditable = false; isOpaque = false }
  }
}
