// Stand-in for the platform's UI DSL helpers: balloon positions as the client's popup positions.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  @JvmStatic fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.atLeft -> BePopupPosition.Left
    Balloon.Position.atRight -> BePopupPosition.Right
    null -> null
  }

  /** A size in the host's scaled pixels as the client's unscaled size; the stand-in UI is at scale 1 (see JBUI.scale). */
  @JvmStatic fun descale(value: Int): Int = value
}
