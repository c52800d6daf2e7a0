/*
 * A suspend function object that, when invoked, asks the host to build the editor model for one
 * captured provider within a captured composite and returns the resulting id-and-model pair.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.jetbrains.rd.ide.model.FileEditorIdAndModel
import com.jetbrains.rd.ide.model.RdFileEditorCompositeId
import kotlinx.coroutines.CoroutineScope

// Builds the model of one editor inside an editor composite.
internal class BackendFileEditorHostCreateEditorCompositeModelEditorModelsClosure1x1x1(
  private val host: BackendFileEditorHost,
  private val compositeId: RdFileEditorCompositeId,
  private val provider: FileEditorWithProvider
) : suspend (CoroutineScope) -> FileEditorIdAndModel {
  override suspend fun invoke(scope: CoroutineScope): FileEditorIdAndModel {
      // Suspends until the host's asynchronous creation completes, so the caller receives a
      // finished model rather than a pending one.
      val model = host.createEditorModelAsync(compositeId, provider)
      return model
  }
}
