// Stand-in for the platform's generated rd models of frontend-to-backend requests.
package com.jetbrains.rd.ide.model

abstract class RdRequest

class RdSaveAllRequest : RdRequest()

class RdRefreshRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest()

/** A highlighter the backend shows in an editor of the frontend. */
open class HighlighterModel

class HighlighterInfo(val isFromInjection: Boolean)

class DefaultHighlighterModel(val info: HighlighterInfo?) : HighlighterModel()


enum class ChangeReason { TYPING, UNDO, REDO, OTHER }

/** One change in a patch that goes to a client. */
open class RdPatchItem


/** An editor as a client knows it. */
data class TextControlId(val fileId: RdFileId, val editorId: String) {
  /** The client knows an editor's document by its file's id. */
  val documentId: RdFileId get() = fileId
}

/** What a command merges its undo steps with. */
sealed class RdCmdGroupId
class RdTrnspGroupId : RdCmdGroupId()
class RdEdtGroupId : RdCmdGroupId()
class RdDelGroupId : RdCmdGroupId()
data class RdStringGroupId(val id: String) : RdCmdGroupId()
data class RdIntGroupId(val id: Int) : RdCmdGroupId()
data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()
data class RdUndoGroupId(val textControlId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

/** A step of a command in a patch. */
sealed class RdPatchCmdDescriptor
data class RdPatchCmdDescriptorStart(val commandName: String?, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()
data class RdPatchCmdDescriptorUpdate(val commandName: String?, val groupId: RdCmdGroupId?, val projectId: RdProjectId) : RdPatchCmdDescriptor()
data class RdPatchCmdDescriptorFinish(val projectId: RdProjectId) : RdPatchCmdDescriptor()
data class RdPatchUndoableActionUpdate(val type: String, val fileIds: List<RdFileId>?, val isGlobal: Boolean, val projectId: RdProjectId) : RdPatchCmdDescriptor()

data class RdCmdItem(val descriptor: RdPatchCmdDescriptor) : RdPatchItem()
