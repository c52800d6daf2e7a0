// Stand-in for the host platform's notification banners: an inline
// banner with actions and a close button, and the hyperlink listener that opens links in the browser.
package com.intellij.ui

import com.intellij.ide.BrowserUtil
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JEditorPane
import javax.swing.JPanel
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

open class InlineBanner(text: String, val status: EditorNotificationPanel.Status) : JPanel(FlowLayout(FlowLayout.LEFT)) {
  private val closeButton = JButton("x").apply { addActionListener { closeAction?.run() } }
  private var closeAction: Runnable? = null

  init {
    add(JEditorPane("text/html", text).apply { isEditable = false; isOpaque = false })
  }

  fun addAction(name: String, action: Runnable): InlineBanner = apply { add(JButton(name).apply { addActionListener { action.run() } }) }
  fun setCloseAction(action: Runnable): InlineBanner = apply { closeAction = action }
  fun showCloseButton(visible: Boolean): InlineBanner = apply { if (visible) add(closeButton) else remove(closeButton) }
}

open class BrowserHyperlinkListener : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) (e.url?.toString() ?: e.description)?.let { BrowserUtil.browse(it) }
  }
}
