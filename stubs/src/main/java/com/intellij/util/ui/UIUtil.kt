// Stand-in for the host platform's UI utilities.
package com.intellij.util.ui

import java.awt.Color
import java.awt.EventQueue
import java.awt.Font
import javax.swing.UIManager

object UIUtil {
  @JvmStatic fun getLabelDisabledForeground(): Color = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY
  @JvmStatic fun getCssFontDeclaration(font: java.awt.Font, foreground: Color?, linkForeground: Color?, liImg: String?): String =
    "<style>body { font-family: '${font.family}'; font-size: ${font.size}pt;" +
    (foreground?.let { " color: #%06x;".format(it.rgb and 0xFFFFFF) } ?: "") + " }" +
    (linkForeground?.let { " a { color: #%06x; }".format(it.rgb and 0xFFFFFF) } ?: "") +
    (liImg?.let { " li { list-style-image: url('$it'); }" } ?: "") + "</style>"

  /** The font itself: the stand-in has no fallback fonts of its own. */
  @JvmStatic fun getFontWithFallback(font: Font): Font = font

  /** The component and all components inside it, parents before children. */
  class ComponentTraverser(private val root: java.awt.Component) {
    fun preOrderDfsTraversal(): com.intellij.util.containers.JBIterable<java.awt.Component> = com.intellij.util.containers.JBIterable(sequence {
      suspend fun SequenceScope<java.awt.Component>.visit(c: java.awt.Component) {
        yield(c)
        if (c is java.awt.Container) c.components.forEach { visit(it) }
      }
      visit(root)
    })
  }

  @JvmStatic fun uiTraverser(root: java.awt.Component): ComponentTraverser = ComponentTraverser(root)

  /** The component and its parents, up to the window. */
  @JvmStatic fun uiParents(component: java.awt.Component, strict: Boolean): com.intellij.util.containers.JBIterable<java.awt.Component> =
    com.intellij.util.containers.JBIterable.generate(if (strict) component.parent else component) { it.parent }

  @JvmStatic fun layoutRecursively(component: java.awt.Component) {
    component.doLayout()
    if (component is java.awt.Container) component.components.forEach { layoutRecursively(it) }
  }

  @JvmStatic fun toAlpha(color: java.awt.Color, alpha: Int): java.awt.Color = java.awt.Color(color.red, color.green, color.blue, alpha.coerceIn(0, 255))

  @JvmStatic fun invokeLaterIfNeeded(runnable: () -> Unit) {
    if (EventQueue.isDispatchThread()) runnable() else EventQueue.invokeLater(runnable)
  }

  /** The mnemonic mark that text may hold besides '&'. */
  const val MNEMONIC: Char = 0x1B.toChar()

  /** Where the single mnemonic mark of the text stands ('&' or [MNEMONIC], not at the end), or -1. */
  @JvmStatic fun getDisplayMnemonicIndex(s: String): Int {
    for (mark in charArrayOf('&', MNEMONIC)) {
      val index = s.indexOf(mark)
      if (index >= 0 && index != s.length - 1 && index == s.lastIndexOf(mark)) return index
    }
    return -1
  }

  @JvmStatic fun removeMnemonic(s: String): String = s.replace("&", "").replace(MNEMONIC.toString(), "")
}
