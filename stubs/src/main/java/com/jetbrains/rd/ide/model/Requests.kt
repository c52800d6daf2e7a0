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
data class TextControlId(val documentId: RdFileId, val editorId: String)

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

/** The breadcrumbs wanted at an offset of an editor. */
data class CrumbSession(val offset: Int, val requestId: Int)

data class CrumbActionEvent(val id: Int, val command: String?, val `when`: Long, val modifiers: Int)

/** An action of a breadcrumb, run on the backend. */
class CrumbAction(val name: String) {
  val actionExecute = com.jetbrains.rd.framework.impl.RdCall<CrumbActionEvent, Unit>()
}

/** The backend's model of an editor's text control. */
class TextControlModel {
  val crumbSession = com.jetbrains.rd.util.reactive.OptProperty<CrumbSession>()
}


/** Settings of file transfers between frontend and backend. */
class FileTransmissionModel {
  /** Size of one transferred chunk, in bytes. */
  val chunkSize = com.jetbrains.rd.util.reactive.Property(0)
}


class SessionRequest(val textControlId: TextControlId, val offset: Int)

class QuickDocElementInfo(val descriptionHtml: String?, val locationText: String?, val locationIcon: com.jetbrains.rd.ui.icons.IconModel?)

/** A quick documentation session of the backend for one element. */
class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = com.jetbrains.rd.framework.impl.RdCall<String, QuickDocElementInfo>()
}

class QuickDocHostModel {
  val startQuickDocSession = com.jetbrains.rd.framework.impl.RdCall<SessionRequest, QuickDocSession?>()
}

fun getQuickDocHostModel(protocol: com.jetbrains.rd.framework.IProtocol): QuickDocHostModel =
  protocol.getOrCreateExtension(QuickDocHostModel::class.java) { QuickDocHostModel() }

class RdCefHeader(val name: String, val value: String)

class RdCefRequest(val url: String?, val method: String?, val headers: List<RdCefHeader>)

class RdCefFrame(val id: String, val url: String?)

class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

/** A response the backend streams to a browser of the frontend in chunks; a negative status cancels the request. */
class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String?,
  val mimeType: String?,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  /** The next chunk of at most the given size; a shorter chunk is the last. */
  val nextDataChunk = com.jetbrains.rd.framework.impl.RdCall<Int, ByteArray>()
}

/** A browser of the backend shown on the frontend: its resources are loaded through the backend. */
class RdCefBrowser {
  val resourceRequest = com.jetbrains.rd.framework.impl.RdCall<RdCefResourceRequest, Any>()
}
