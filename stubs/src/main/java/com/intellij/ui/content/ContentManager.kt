// Stand-in for the host platform's content manager: the contents (tabs) of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

class ContentManager {
  val contents: MutableList<JComponent> = ArrayList()
}
