// Stand-in for the host platform's editor colour schemes, found by name.
package com.intellij.openapi.editor.colors

interface EditorColorsScheme {
  val name: String
  val fontPreferences: FontPreferences get() = FontPreferences()
}

open class EditorColorsManager {
  private class Scheme(override val name: String) : EditorColorsScheme

  private val schemes = linkedMapOf<String, EditorColorsScheme>("Default" to Scheme("Default"), "Darcula" to Scheme("Darcula"))

  fun getScheme(name: String?): EditorColorsScheme? = schemes[name]

  val globalScheme: EditorColorsScheme get() = schemes.values.first()

  companion object {
    @JvmField val TOPIC = com.intellij.util.messages.Topic(EditorColorsListener::class.java)

    @JvmStatic fun getInstance(): EditorColorsManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(EditorColorsManager::class.java)
  }
}

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

/** The editor font: its family, sub-families and size. */
class FontPreferences(val fontFamily: String = java.awt.Font.MONOSPACED, private val size: Float = 13f) {
  val regularSubFamily: String? get() = null
  val boldSubFamily: String? get() = null

  fun getSize2D(family: String): Float = size
}
