// Stand-in for the frontend's rich text helpers: the stand-in has no colour scheme, so the backend's HTML is kept as it is.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  fun highlightAttributedParts(html: String): String? = html
}
