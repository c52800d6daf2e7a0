package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.UITheme
import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfoImpl
import com.intellij.openapi.editor.colors.EditorColorsScheme

/** Look and feel info that reports the given editor scheme's name as its editor scheme id. */
class UnattendedHostRemoteControlHandlerSetHostThemeLafClosure internal constructor(uiTheme: UITheme, private val scheme: EditorColorsScheme?) : UIThemeLookAndFeelInfoImpl(uiTheme) {
  override fun getEditorSchemeId(): String? {
    return scheme?.name
  }
}
