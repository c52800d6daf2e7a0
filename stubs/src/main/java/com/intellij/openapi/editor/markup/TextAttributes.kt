// Stand-in for the host platform's text attributes of editors.
package com.intellij.openapi.editor.markup

open class TextAttributes(val foregroundColor: java.awt.Color? = null, val fontType: Int = 0)
