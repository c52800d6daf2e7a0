// Stand-in for the host platform's titled border: a title with the insets inside and outside it.
package com.intellij.ui.border

import java.awt.Insets
import javax.swing.border.TitledBorder

open class IdeaTitledBorder(title: String?, val insideInsets: Insets, val outsideInsets: Insets) : TitledBorder(title)
