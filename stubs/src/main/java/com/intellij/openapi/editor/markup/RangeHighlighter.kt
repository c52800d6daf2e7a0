// Stand-in for the host platform's range highlighters: a range of a document with user data.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.util.UserDataHolderBase

open class RangeHighlighter(val startOffset: Int, val endOffset: Int) : UserDataHolderBase()
