// Stand-in for the host platform's font families: a font of the family in the given style and size.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  @JvmStatic fun getFont(family: String?, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(size)
}
