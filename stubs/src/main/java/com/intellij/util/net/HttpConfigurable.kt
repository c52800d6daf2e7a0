// Stand-in for the host platform's HTTP proxy settings: editing them opens no settings page here and
// tells the caller that nothing changed.
package com.intellij.util.net

import com.intellij.openapi.diagnostic.Logger
import java.awt.Component

object HttpConfigurable {
  @JvmStatic fun editConfigurable(parent: Component?): Boolean {
    Logger.getInstance(HttpConfigurable::class.java).info("proxy settings asked for; none to edit")
    return false
  }
}
