// Stand-in for the host platform's editor colour schemes, found by name.
package com.intellij.openapi.editor.colors

interface EditorColorsScheme {
  val name: String
}

open class EditorColorsManager {
  private class Scheme(override val name: String) : EditorColorsScheme

  private val schemes = linkedMapOf<String, EditorColorsScheme>("Default" to Scheme("Default"), "Darcula" to Scheme("Darcula"))

  fun getScheme(name: String?): EditorColorsScheme? = schemes[name]

  companion object {
    @JvmStatic fun getInstance(): EditorColorsManager =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(EditorColorsManager::class.java)
  }
}
