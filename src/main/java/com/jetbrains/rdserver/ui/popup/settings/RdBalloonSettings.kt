package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import javax.swing.JComponent

/** What a balloon shows: its content and title. */
class RdBalloonSettings(val content: JComponent) {
  var title: String? = null
    private set

  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(title)
}
