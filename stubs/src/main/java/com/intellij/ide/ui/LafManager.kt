// Stand-in for the host platform's themes and look-and-feel manager: keeps the current one.
package com.intellij.ide.ui

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfoImpl

class UITheme(val id: String, val name: String)

open class LafManager {
  var currentUIThemeLookAndFeel: UIThemeLookAndFeelInfoImpl = UIThemeLookAndFeelInfoImpl(UITheme("default", "Default"))
    private set

  fun setCurrentLookAndFeel(laf: UIThemeLookAndFeelInfoImpl) {
    currentUIThemeLookAndFeel = laf
  }

  companion object {
    @JvmStatic fun getInstance(): LafManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(LafManager::class.java)
  }
}
