// Stand-in for the host platform's theme-based look and feel.
package com.intellij.ide.ui.laf

import com.intellij.ide.ui.UITheme

open class UIThemeLookAndFeelInfoImpl(val theme: UITheme) {
  open fun getEditorSchemeId(): String? = null
}
