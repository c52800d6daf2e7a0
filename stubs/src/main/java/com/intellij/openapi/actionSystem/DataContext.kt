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
  @JvmField val NAVIGATABLE_ARRAY = DataKey<Array<out com.intellij.pom.Navigatable>>("NavigatableArray")
  @JvmField val VIRTUAL_FILE = DataKey<com.intellij.openapi.vfs.VirtualFile>("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY = PlatformDataKeys.VIRTUAL_FILE_ARRAY
}

object PlatformDataKeys {
  @JvmField val STATUS_BAR = DataKey<StatusBar>("STATUS_BAR")
  @JvmField val COPY_PROVIDER = DataKey<com.intellij.ide.CopyProvider>("copyProvider")
  @JvmField val CUT_PROVIDER = DataKey<com.intellij.ide.CutProvider>("cutProvider")
  @JvmField val PASTE_PROVIDER = DataKey<com.intellij.ide.PasteProvider>("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER = DataKey<com.intellij.ide.DeleteProvider>("deleteElementProvider")
  @JvmField val VIRTUAL_FILE_ARRAY = DataKey<Array<com.intellij.openapi.vfs.VirtualFile>>("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM = DataKey<Any>("selectedItem")
  @JvmField val SELECTED_ITEMS = DataKey<Array<out Any>>("selectedItems")
  @JvmField val MODULE = DataKey<com.intellij.openapi.module.Module>("module")
}

object LangDataKeys {
  @JvmField val IDE_VIEW = DataKey<com.intellij.ide.IdeView>("IDEView")
  @JvmField val PSI_ELEMENT = DataKey<com.intellij.psi.PsiElement>("psi.Element")
  @JvmField val PSI_ELEMENT_ARRAY = DataKey<Array<com.intellij.psi.PsiElement>>("psi.Element.array")
  @JvmField val PASTE_TARGET_PSI_ELEMENT = DataKey<com.intellij.psi.PsiElement>("psi.pasteTargetElement")
  @JvmField val MODULE_CONTEXT = DataKey<com.intellij.openapi.module.Module>("context.Module")
  @JvmField val MODULE_CONTEXT_ARRAY = DataKey<Array<com.intellij.openapi.module.Module>>("context.Module.Array")
}

/** Where a UI part puts its data for actions: at once, or computed when asked. */
interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?)
  fun <T : Any> lazyNull(key: DataKey<T>)
}

/** The data an action context already has. */
interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}

/** A sink whose later value for a key replaces an earlier one; read back as a data context. */
class DataSinkImpl : DataSink, DataContext {
  private val values = LinkedHashMap<String, () -> Any?>()

  override fun <T : Any> set(key: DataKey<T>, data: T?) { values[key.name] = { data } }
  override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) { values[key.name] = data }
  override fun <T : Any> lazyNull(key: DataKey<T>) { values[key.name] = { null } }
  override fun getData(dataId: String): Any? = values[dataId]?.invoke()
}
