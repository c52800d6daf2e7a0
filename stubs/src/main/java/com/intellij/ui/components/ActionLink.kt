// Stand-in for the host platform's link-like button and loading panel.
package com.intellij.ui.components

import com.intellij.openapi.util.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import java.awt.event.ActionListener
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class ActionLink(text: String?, listener: ActionListener) : JButton(text) {
  init {
    addActionListener(listener)
    isBorderPainted = false
    isContentAreaFilled = false
  }
}

/** A panel that shows a loading label until its content is loaded; content goes into [contentPanel]. */
class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel = JPanel(layout)
  private val loadingLabel = JLabel("Loading...")

  @Volatile
  var isLoading: Boolean = false
    private set

  init {
    super.add(contentPanel, BorderLayout.CENTER)
  }

  fun startLoading() {
    isLoading = true
    super.add(loadingLabel, BorderLayout.NORTH)
  }

  fun stopLoading() {
    isLoading = false
    remove(loadingLabel)
  }

  override fun add(comp: java.awt.Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
