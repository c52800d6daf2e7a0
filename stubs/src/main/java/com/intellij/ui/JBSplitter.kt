// Stand-in for the host platform's splitter: two components side by side.
package com.intellij.ui

import javax.swing.JComponent
import javax.swing.JSplitPane

open class JBSplitter(vertical: Boolean = false) : JSplitPane(if (vertical) VERTICAL_SPLIT else HORIZONTAL_SPLIT) {
  var firstComponent: JComponent? = null
    set(value) { field = value; leftComponent = value }
  var secondComponent: JComponent? = null
    set(value) { field = value; rightComponent = value }
}
