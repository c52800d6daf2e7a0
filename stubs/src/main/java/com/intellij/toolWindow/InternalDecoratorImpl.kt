// Stand-in for the host platform's tool-window decorator: the tool window's frame, with an optional header component above the content.
package com.intellij.toolWindow

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

class InternalDecoratorImpl : JPanel(BorderLayout()) {
  var headerComponent: JComponent? = null
    set(value) {
      field?.let { remove(it) }
      field = value
      value?.let { add(it, BorderLayout.NORTH) }
      revalidate()
    }
}
