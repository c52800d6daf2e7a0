// Stand-in for the host platform's UI switches, icon manager and text attributes.
package com.intellij.ui

import java.awt.Color

object ExperimentalUI {
  @Volatile
  var storedNewUI: Boolean? = null
    private set

  @JvmStatic fun isNewUI(): Boolean = NewUiValue.isEnabled()

  /** Stores the setting for the next start. */
  @JvmStatic fun setNewUI(value: Boolean) {
    storedNewUI = value
  }
}

object NewUiValue {
  @Volatile
  private var overridden: Boolean? = null

  @JvmStatic fun isEnabled(): Boolean = overridden ?: true

  @JvmStatic fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    overridden = newUi
  }
}

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic fun activate(loader: Any?) {
    isActivated = true
  }
}

class SimpleTextAttributes(val style: Int, val fgColor: Color?) {
  companion object {
    const val STYLE_PLAIN = 0
    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, null)
    @JvmField val GRAY_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, Color.GRAY)
  }
}

/** A component of a popup's title bar that can be shown active or inactive. */
interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): javax.swing.JComponent

  abstract class Adapter : ActiveComponent {
    override fun setActive(active: Boolean) {}
  }
}

/** An animated icon; its default is the loading spinner. */
open class AnimatedIcon : javax.swing.Icon {
  override fun paintIcon(c: java.awt.Component?, g: java.awt.Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = 16
  override fun getIconHeight() = 16

  class Default : AnimatedIcon() {
    companion object {
      @JvmField val INSTANCE = Default()
    }
  }
}

