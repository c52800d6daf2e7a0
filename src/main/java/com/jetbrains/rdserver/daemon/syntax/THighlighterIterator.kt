package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks highlighters of one kind in document order, with their ranges and text attribute keys. */
interface THighlighterIterator<T> {
  fun atEnd(): Boolean
  fun advance()
  fun getStart(): Int
  fun getEnd(): Int
  fun getCurrent(): T
  fun getTextAttributesKeys(): Array<TextAttributesKey>
  fun dispose()
}
