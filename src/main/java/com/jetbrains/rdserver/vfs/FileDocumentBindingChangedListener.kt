/*
 * Forwards a Unit signal into a producer scope whenever one watched file gains or loses a document
 * binding.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.editor.Document
import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

internal class FileDocumentBindingChangedListener(private val virtualFile: VirtualFile, private val scope: ProducerScope<Unit>) : FileDocumentBindingListener {
  override fun fileDocumentBindingChanged(document: Document, oldFile: VirtualFile?, file: VirtualFile?) {
    // Checking both the new and the old file makes binding and unbinding each trigger a signal; a
    // full or closed channel drops it silently.
    if (file == virtualFile || oldFile == virtualFile)
      scope.trySend(Unit)
  }
}
