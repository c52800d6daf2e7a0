// Stand-in for the host platform's document implementation: a text (with \n line breaks) that may
// be read-only.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.util.UserDataHolderBase

class DocumentImpl(text: CharSequence, @Suppress("UNUSED_PARAMETER") acceptSlashR: Boolean = false) : UserDataHolderBase(), Document {
  override var text: String = text.toString()
    private set

  var isWritable: Boolean = true
    private set

  fun setReadOnly(readOnly: Boolean) { isWritable = !readOnly }

  override fun setText(text: CharSequence) {
    this.text = text.toString()
  }
}
