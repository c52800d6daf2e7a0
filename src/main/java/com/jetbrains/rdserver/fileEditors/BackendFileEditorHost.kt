package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.jetbrains.rd.ide.model.FileEditorIdAndModel
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.ide.model.RdFileEditorCompositeId
import com.jetbrains.rd.ide.model.RdFileEditorCompositeModel
import com.jetbrains.rd.ide.model.RdFileEditorId
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** One client's file editors in a project: each editor of a tab under an id the client knows it by. */
class BackendFileEditorHost {
  private val editors = ConcurrentHashMap<RdFileEditorId, FileEditor>()
  private val ids = AtomicInteger()

  fun getEditor(id: RdFileEditorId): FileEditor? = editors[id]

  suspend fun createEditorModelAsync(compositeId: RdFileEditorCompositeId, provider: FileEditorWithProvider): FileEditorIdAndModel {
    val id = RdFileEditorId(ids.incrementAndGet())
    editors[id] = provider.fileEditor
    return FileEditorIdAndModel(id, FileEditorModel(provider.provider.editorTypeId, provider.fileEditor.name, provider.fileEditor.file?.path))
  }

  /** The tab as the client shows it: the models of its editors, made side by side. */
  suspend fun createEditorCompositeModel(compositeId: RdFileEditorCompositeId, composite: EditorComposite): RdFileEditorCompositeModel = coroutineScope {
    val editorModels = composite.allEditorsWithProviders.map { provider ->
      async(block = BackendFileEditorHostCreateEditorCompositeModelEditorModelsClosure1x1x1(this@BackendFileEditorHost, compositeId, provider))
    }.awaitAll()
    RdFileEditorCompositeModel(compositeId, editorModels)
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost =
      session.getService(BackendFileEditorHost::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}

/** The editor selected in a tab. */
data class SelectionState(val composite: EditorComposite, val editor: FileEditorWithProvider)
