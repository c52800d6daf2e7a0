// Stand-in for the host platform's components that can be switched active.
package com.intellij.ui

import javax.swing.JComponent

interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): JComponent
}
