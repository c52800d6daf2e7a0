// Stand-in for the host platform's BrowserUtil: opens a URL in the desktop browser when there is one.
package com.intellij.ide

import com.intellij.openapi.diagnostic.Logger
import java.awt.Desktop
import java.net.URI

object BrowserUtil {
  @JvmStatic fun browse(url: String) {
    if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) Desktop.getDesktop().browse(URI(url))
    else Logger.getInstance(BrowserUtil::class.java).info("no browser to open $url")
  }
}
