// Stand-in for the host platform's embedded browser: the panel it paints into.
package com.intellij.ui.jcef

import javax.swing.JPanel

open class JBCefBrowser {
  val component = MyPanel()

  class MyPanel : JPanel()
}
