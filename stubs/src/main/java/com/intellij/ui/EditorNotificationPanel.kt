// Stand-in for the host platform's notification banner: a coloured strip with a text and a close link.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.Color
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class EditorNotificationPanel(background: Color) : JPanel(BorderLayout()) {
  enum class Status { Info, Success, Warning, Error, Promo }

  private val label = JLabel()
  private val close = JButton("x")

  init {
    this.background = background
    add(label, BorderLayout.CENTER)
    add(close, BorderLayout.EAST)
    close.isVisible = false
  }

  var text: String?
    get() = label.text
    set(value) { label.text = value }

  fun setCloseAction(action: () -> Unit) {
    close.actionListeners.forEach { close.removeActionListener(it) }
    close.addActionListener { action() }
    close.isVisible = true
  }

  /** Clicks the close link. */
  fun close() = close.doClick()
}
