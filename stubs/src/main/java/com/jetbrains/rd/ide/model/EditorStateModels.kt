// Stand-in for the platform's generated editor-state models: the patch of a client's documents' and
// editors' initial state, and the call that asks for it.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class RdPatch(val items: List<RdPatchItem>)

data class RdDocumentInitItem(val fileId: RdFileId, val text: String) : RdPatchItem()

data class RdCaretStateItem(val textControlId: TextControlId, val offset: Int, val selectionStart: Int, val selectionEnd: Int) : RdPatchItem()

class EditorsHostModel {
  val getEditorStates = RdCall<List<TextControlId>, RdPatch>()
}
