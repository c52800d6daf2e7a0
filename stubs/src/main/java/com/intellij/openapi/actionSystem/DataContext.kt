// Stand-in for the host platform's data contexts: data found by the name of its key.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

fun interface DataContext {
  fun getData(dataId: String): Any?

  companion object {
    @JvmField val EMPTY_CONTEXT = DataContext { null }
  }
}

class DataKey<T>(val name: String) {
  fun `is`(dataId: String?): Boolean = name == dataId

  companion object {
    @JvmStatic fun <T> create(name: String): DataKey<T> = DataKey(name)
  }

  @Suppress("UNCHECKED_CAST")
  fun getData(context: DataContext): T? = context.getData(name) as T?
}

object CommonDataKeys {
  @JvmField val PROJECT = DataKey<Project>("project")
  @JvmField val VIRTUAL_FILE = DataKey<com.intellij.openapi.vfs.VirtualFile>("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey<Array<com.intellij.openapi.vfs.VirtualFile>>("virtualFileArray")
}

object PlatformDataKeys {
  @JvmField val STATUS_BAR = DataKey<StatusBar>("STATUS_BAR")
  @JvmField val COPY_PROVIDER = DataKey<com.intellij.ide.CopyProvider>("copyProvider")
  @JvmField val CUT_PROVIDER = DataKey<com.intellij.ide.CutProvider>("cutProvider")
  @JvmField val PASTE_PROVIDER = DataKey<com.intellij.ide.PasteProvider>("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER = DataKey<com.intellij.ide.DeleteProvider>("deleteElementProvider")
}
