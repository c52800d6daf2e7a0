package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.RichTextPart
import java.awt.Color
import java.text.MessageFormat
import java.util.ResourceBundle

/** Messages of the backend; a key the bundle does not hold reads as !key!. */
object SplitBackendBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.SplitBackendBundle") }

  @JvmStatic
  fun message(key: String?, vararg params: Any?): String =
    if (key != null && bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}

fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(listOf(RichTextPart(this, attributes)))

fun String.toRichText(foreground: Color?): RichText = toRichText(SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))

/** The text in plain attributes. */
fun String.toRichAttributedText(): RichText = toRichText(SimpleTextAttributes.REGULAR_ATTRIBUTES)
