// Stand-in for the host platform's editor colour schemes, found by name.
package com.intellij.openapi.editor.colors

interface EditorColorsScheme {
  val name: String
  val fontPreferences: FontPreferences get() = FontPreferences()
  /** The scheme's attributes of the key: its defaults, as the stand-in schemes redefine none. */
  fun getAttributes(key: TextAttributesKey): TextAttributes? = key.defaultAttributes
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

/** How text looks: colours and font type. */
data class TextAttributes(val foregroundColor: java.awt.Color? = null, val effectColor: java.awt.Color? = null, val fontType: Int = 0)

/** A named kind of text attributes, with its default look. */
class TextAttributesKey private constructor(val externalName: String, val defaultAttributes: TextAttributes?) {
  override fun toString() = externalName

  companion object {
    private val keys = java.util.concurrent.CopyOnWriteArrayList<TextAttributesKey>()

    @JvmStatic fun createTextAttributesKey(name: String, defaultAttributes: TextAttributes? = null): TextAttributesKey =
      keys.firstOrNull { it.externalName == name } ?: TextAttributesKey(name, defaultAttributes).also { keys.add(it) }

    @JvmStatic fun getAllKeys(): List<TextAttributesKey> = keys.toList()
  }
}

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES = TextAttributesKey.createTextAttributesKey("HYPERLINK_ATTRIBUTES", TextAttributes(java.awt.Color.BLUE, java.awt.Color.BLUE))
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES =
    TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES", TextAttributes(java.awt.Color.MAGENTA, java.awt.Color.MAGENTA))
}
