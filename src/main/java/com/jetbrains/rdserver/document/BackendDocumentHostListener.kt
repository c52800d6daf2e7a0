package com.jetbrains.rdserver.document

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

/** Hears when the synchronisation of a file's document with the clients starts, stops or changes. */
interface BackendDocumentHostListener {
  fun documentSyncStateChanged(file: VirtualFile)

  companion object {
    @JvmField val TOPIC = Topic(BackendDocumentHostListener::class.java)
  }
}
