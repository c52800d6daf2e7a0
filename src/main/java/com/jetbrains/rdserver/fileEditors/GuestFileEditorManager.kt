package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/** The file editors of a guest: the tab it has open, and the editor selected in it. */
class GuestFileEditorManager {
  val currentComposite = MutableStateFlow<EditorComposite?>(null)

  /** The selected editor of the current tab; nothing while a tab is still making its editors. */
  @OptIn(ExperimentalCoroutinesApi::class)
  val selectionFlow: Flow<SelectionState?> = currentComposite.flatMapLatest { composite ->
    flow { GuestFileEditorManagerSpecialInlinedFlatMapLatestClosure()(this, composite) }
  }
}
