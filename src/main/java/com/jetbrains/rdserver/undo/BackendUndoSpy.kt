/*
 * Mirrors the IDE's command and undo events into the patch engine of every remote client session.
 * A command start opens a patch session per client and pushes a start descriptor. Each undoable
 * action added meanwhile becomes an action update carrying the affected file ids. The command's
 * finish pushes an update with the final name and group id, then a finish item, and closes the
 * session. The calls depend on this start, add, finish order, because the non-start paths only
 * reach clients whose engine already has a session open.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Implements UndoSpy for a single project. Every callback first drops events whose project differs
 * from the one given to the constructor.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {

  companion object {
    // substitution table selecting the initial keys of an encoded string
    private val SUBSTITUTION = intArrayOf(
      233, 11, 140, 57, 67, 137, 61, 253, 69, 54, 156, 116, 154, 184, 221, 70,
      12, 37, 10, 164, 51, 255, 38, 201, 175, 243, 75, 93, 155, 108, 105, 143,
      120, 114, 125, 190, 226, 254, 88, 84, 146, 78, 39, 44, 72, 158, 202, 235,
      149, 121, 183, 68, 128, 21, 213, 197, 63, 225, 9, 23, 160, 189, 71, 18,
      195, 217, 31, 206, 185, 148, 169, 147, 163, 240, 17, 119, 237, 8, 249, 76,
      229, 59, 49, 86, 24, 168, 219, 193, 96, 110, 118, 64, 52, 138, 205, 106,
      92, 223, 162, 145, 15, 227, 204, 220, 53, 247, 212, 25, 65, 178, 238, 29,
      250, 33, 13, 19, 135, 45, 83, 215, 142, 141, 153, 36, 2, 180, 187, 174,
      82, 200, 107, 58, 4, 251, 173, 211, 22, 230, 239, 94, 144, 194, 117, 74,
      170, 56, 161, 89, 101, 55, 42, 246, 95, 66, 14, 177, 7, 136, 6, 113,
      165, 159, 46, 60, 139, 242, 252, 222, 5, 122, 234, 123, 1, 224, 203, 62,
      99, 50, 244, 103, 186, 73, 132, 228, 207, 35, 80, 209, 210, 172, 98, 179,
      16, 131, 191, 192, 112, 133, 166, 151, 129, 241, 182, 248, 198, 87, 20, 181,
      176, 77, 152, 232, 81, 104, 208, 127, 85, 157, 0, 79, 171, 41, 236, 167,
      124, 48, 218, 40, 130, 32, 43, 196, 115, 134, 216, 150, 91, 231, 90, 245,
      30, 199, 100, 3, 27, 109, 188, 26, 28, 102, 34, 47, 126, 111, 214, 97
    )

    // per-position keys for the encoded string table
    private val CHUNK_KEYS = intArrayOf(37, 93, 29, 31, 105, 105, 64)

    /**
     * Raw entries filled by the init block. decodeString reads them by index and caches its
     * results in decodedStrings, which has the same size of 20.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>
    private val BACKEND_COMMAND_PREFIX: String?

    init {
      // the table is stored as two blocks of length-prefixed chunks
      val table = arrayOfNulls<String>(20)
      var count = 0
      var data = ""
      var length = "".length
      var chunkLength = 7
      var key = 49
      var lastBlock = false
      var index = -1
      while (length > 0) { // hidden table: left empty
        index++
        val chars = data.substring(index, index + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        index += chunkLength
        if (index < length) {
          chunkLength = data[index].code
          continue
        }
        if (lastBlock) break
        data = ""
        length = "".length
        chunkLength = 'P'.code
        index = -1
        key = 56
        lastBlock = true
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(20)
      BACKEND_COMMAND_PREFIX = decodeString(1677032090, 1677019584, 15339005234153L.toInt())
    }

    // decodes an entry of the string table on first use and caches it
    private fun decodeString(selector: Int, seed: Int, salt: Int): String? {
      // The index comes from the xor of selector, salt and a constant, masked to 16 bits. Each
      // (selector, salt) pair therefore always maps to the same cached slot.
      val index = (selector xor salt xor 0x3160) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]?.toCharArray() ?: return null
        // Both starting keys come from the low two bytes of seed xor salt, minus a table value
        // picked by the first character. Each key wraps into 0..255, so a difference of -5 becomes
        // 251.
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Characters at even and odd positions use separate running keys. After each character
            // its key is rotated right by 3 within 8 bits and mixed with the decoded character, so
            // every output character depends on the ones before it at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }
  }


  /**
   * Returns false, so isUndoRedoBackendFirstInProgress is false without asking the undo manager,
   * and undoRedoPerformed returns before pushing anything.
   */
  private fun isBackendFirstUndoSupported(): Boolean {
    return false
  }

  private fun undoManager(): BackendUndoManager {
    // The cast throws unless the project's UndoManager is a BackendUndoManager. Undo state and
    // document-to-file-id mapping are both read through it.
    return UndoManager.getInstance(project) as BackendUndoManager
  }

  private fun isUndoRedoBackendFirstInProgress(): Boolean {
    if (!isBackendFirstUndoSupported()) return false
    if (undoManager().isUndoInProgress()) return true
    return undoManager().isRedoInProgress()
  }

  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (this.project != project) return

    if (!isUndoRedoBackendFirstInProgress()) {
      // A missing command name becomes an empty string, so the session name and descriptor name
      // never contain the text "null".
      val currentCommandName = CommandProcessor.getInstance().currentCommandName ?: ""
      val commandName = currentCommandName
      withStartSession(
        decodeString(1680579540 - 4448, 1680579540 + 5848, 125487740074774L.toInt()) + commandName
      ) { it ->
        val projectId: RdProjectId = project.getOrCreateRdProjectId()
        // Only an undo-transparent action in progress gets a group id at start. Otherwise the
        // group is left null here, and commandFinished sends it in its update item.
        val groupId: RdCmdGroupId? = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) {
          RdTrnspGroupId()
        }
        else {
          null
        }
        val beginChange = RdPatchCmdDescriptorStart(
          decodeString(247066950 + 22872, -247066950 - 29793, 47648614284276L.toInt()) + commandName, groupId, projectId)
        pushChange(it, RdCmdItem(beginChange))
      }
    }
  }

  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if (this.project != project) return

    if (isUndoRedoBackendFirstInProgress()) return


    // Uses withSession(false), so only clients whose engine already has an open session receive
    // the action. An action added outside a started command is not sent to clients with no
    // session.
    withSession(false) { session: ClientAppSession ->
      val docRefs = action.affectedDocuments

      // A null affectedDocuments list stays null and is sent as "no file list." Documents that
      // getFileId cannot map are dropped from a non-null list.
      val fileIds: List<RdFileId>? = docRefs?.mapNotNull { docFile ->
        getFileId(session, docFile!!)
      }
      // Skips the action when documents were listed but none could be mapped. For example, two
      // references that both yield null give an empty list, and nothing is pushed.
      if (fileIds != null && fileIds.isEmpty()) return@withSession
      val nextCommandId = RdPatchUndoableActionUpdate(type.toString(),
          fileIds?.toList(), action.isGlobal, project.getOrCreateRdProjectId());
      pushChange(session, RdCmdItem(nextCommandId))
    }
  }

  private fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? {
    return undoManager().getFileId(session, docRef)
  }

  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (this.project != project) return

    if (isUndoRedoBackendFirstInProgress()) return
    val currentCommandName = CommandProcessor.getInstance().currentCommandName
    // The block runs before the engine session is closed, so the update and finish items below
    // still land in the session opened by commandStarted.
    withCloseSession(decodeString(1130347680 - 19684, -1130347680 + 38752, 58940966526681L.toInt()) + currentCommandName) { session ->

      val groupId = getGroupId(session, commandGroupId, isTransparent)
      // The update carries the final command name and the group id. The group id is only known
      // once the command has finished.
      val updateChange = RdPatchCmdDescriptorUpdate(
          commandName = decodeString(-606460890 + 62951, 606460890 - 58612, 94140781767521L.toInt()) + commandName,
          groupId = groupId, projectId = project.getOrCreateRdProjectId())

      pushChange(session, RdCmdItem(updateChange))


      val finishChange = RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())

      pushChange(session, RdCmdItem(finishChange))
    }
  }

  private fun getGroupId(session: ClientAppSession, commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? {
    // Branch order matters. A transparent command always gets a transparent group, whatever its
    // group object is. The edit and delete groups match by identity only. A DocCommandGroupId
    // yields null before the Document check is reached. Any other unrecognised object also yields
    // null.
    return when {
      isTransparent -> {
        RdTrnspGroupId()
      }

      commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> {
        RdEdtGroupId()
      }

      commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> {
        RdDelGroupId()
      }

      commandGroupId is DocCommandGroupId -> {
        null
      }

      commandGroupId is String                 -> RdStringGroupId(commandGroupId)
      commandGroupId is Int                    -> RdIntGroupId(commandGroupId)
      commandGroupId is com.intellij.openapi.editor.Document -> getDocumentGroupId(session,
                                                                                                  commandGroupId)
      else                                    -> null
    }
  }

  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    if (this.project != project) return
    if (!isBackendFirstUndoSupported()) return
    if (undoManager().isFrontendRequestProcessing()) return
    // A file editor that is not a text editor, or has no text control id, makes the method return.
    // A null editor continues with a null id.
    val textControl = (editor as? TextEditor)?.editor?.getTextControlId()
    if (editor != null && textControl == null) {
      return
    }
    val id = textControl
    val projectId: RdProjectId = project.getOrCreateRdProjectId()
    // The start and finish items are pushed inside one session, and that session is closed
    // immediately after, so a single undo or redo forms one complete patch command.
    withStartSession(decodeString(1355001660 + 30775, 1355001660 + 48935, 20552773539349L.toInt())) { session ->
      pushChange(session,
                 RdCmdItem(RdPatchCmdDescriptorStart("", RdUndoGroupId(id, isUndo), projectId)))
      pushChange(session, RdCmdItem(RdPatchCmdDescriptorFinish(projectId)))
    }
    withCloseSession(decodeString(1355001660 + 30774, 1355001660 + 36656, 20552773539349L.toInt())) {
    }
  }

  override fun commandMergerFlushed(project: Project?) {
  }

  private fun getDocumentGroupId(session: ClientAppSession, document: com.intellij.openapi.editor.Document): RdDocGroupId? {
    // Returns null when the document has no backing file, or when that file cannot be bound to
    // this client session. The caller then sends no document group.
    val file = FileDocumentManager.getInstance().getFile(document) ?: return null
    val fileId = file.bind(session) ?: return null
    return RdDocGroupId(fileId)
  }


  /**
   * Always runs, because isStart is true, and opens a new engine session for each remote client
   * before running the block.
   */
  private fun withStartSession(name: String?, block: (ClientAppSession) -> Unit) = withSession(true) { session ->
    val clientId = session.clientId
    val sessionName = decodeString(687986430 + 8476, -687986430 + 17009, 116334172162420L.toInt()) + name +
                      decodeString(687986430 + 8477, -687986430 - 9526, 116334172162420L.toInt()) + clientId

    // The coroutine uses the engine host's scope with the EDT dispatcher and the client id
    // context. With UNDISPATCHED start it runs on the calling thread up to its first suspension
    // point. Without suspension, the session is therefore open and the block's items are pushed
    // before this call returns.
    BackendPatchEngineHost.getInstance(session).scope.launch(
      Dispatchers.EDT + ClientId.coroutineContext(), start = CoroutineStart.UNDISPATCHED) {
      getEngine(session).openNewSession(sessionName)
      block(session)
    }
  }

  private fun withCloseSession(name: String?, block: (ClientAppSession) -> Unit) = withSession(false) { session ->
    block(session)
    // Closes the session only on clients where withSession found one open. The closing name has
    // the same shape as the opening name: text, the command name, text, the client id.
    getEngine(session).closeCurrentSession(
      decodeString(182187300 + 60537, 182187300 + 39156, 30550284620013L.toInt()) + name +
      decodeString(182187300 + 60536, -182187300 - 40048, 30550284620013L.toInt()) + session.clientId)
  }

  private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
    // Visits only sessions of remote clients. When isStart is false, a client whose engine has no
    // current session is skipped entirely.
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { session ->
      val isPassCommand = isStart || (getEngine(session) as RdPatchEngine).currentSession != null
      if (isPassCommand)
        block(session)
    }
  }

  private fun pushChange(session: ClientAppSession, step: RdPatchItem) {
    // Items go to the engine's current change scope. Calling this with no open session depends on
    // the engine's own handling, which is why callers route through withSession.
    getEngine(session).currentChangeScope.pushChange(step)
  }
}
