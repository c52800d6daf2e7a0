/*
 * Limits which mod commands a guest client of a shared session may run. For a guest, each command
 * is checked recursively against an allow list, and a refused command is swapped wholesale for a
 * prepared error command before the inherited executor runs it. The interactive and batch paths
 * keep separate lists: interactively, dialog-style commands depend on a registry flag, while batch
 * accepts them. Callers that are not guests, or have no app session, pass straight through. The
 * error label and the flag name come from an encoded string table in the companion, decoded on
 * first use and cached per index.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /**
   * Built once per executor instance at construction, so the message is resolved then and not at
   * each refusal.
   */
  private val commandIsNotAvailable = ModCommand.error(SplitBackendBundle.message(decryptString(1686739830 + 6761, -1686739830 - -1046, 14110654309862L.toInt())))
  /**
   * Evaluated on every read, so a registry change affects the next interactive check without
   * recreating the executor.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decryptString(-1431546540 + -(-25803).toChar().code, -1431546540 + -(-16774).toChar().code, 49326267804196L.toInt()))

  /**
   * If any sub-command is refused, only the error command is executed, so no part of a composite
   * runs.
   */
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    if (!isGuest(editor) || isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
      return
    }
    super.executeInteractively(context, commandIsNotAvailable, editor)
  }

  /**
   * The when has no else branch, so it must cover every ModCommand subtype; adding a subtype stops
   * compilation until it is listed here. A composite of ModNavigate and ModUpdateSystemOptions
   * yields true and false, so it is refused; an empty composite passes, because all() on no
   * elements is true.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
      is ModUpdateSystemOptions -> false
      is ModShowConflicts, is ModEditOptions -> canShowDialog
      is ModChooseAction, is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile, is ModDeleteFile,
      is ModMoveFile, is ModDisplayMessage, is ModHighlight, is ModNavigate, is ModNothing,
      is ModStartRename, is ModStartTemplate, is ModUpdateFileText, is ModUpdateReferences -> true
    }
  }

  /**
   * With no editor to consult, guest status comes from ClientId.current alone.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    if (!isGuest() || isAvailableForBatch(command)) {
      return super.executeInBatch(context, command)
    }
    return super.executeInBatch(context, commandIsNotAvailable)
  }

  /**
   * Differs from the interactive list only in accepting ModShowConflicts and ModEditOptions
   * unconditionally, without reading canShowDialog.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when (command) {
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
      is ModUpdateSystemOptions -> false
      is ModShowConflicts, is ModChooseAction, is ModCopyToClipboard, is ModOpenUrl, is ModCreateFile,
      is ModDeleteFile, is ModMoveFile, is ModDisplayMessage, is ModHighlight, is ModNavigate,
      is ModNothing, is ModStartRename, is ModStartTemplate, is ModUpdateFileText,
      is ModEditOptions, is ModUpdateReferences -> true
    }
  }

  /**
   * The editor's client id wins when an editor is given. A client with no app session counts as
   * non-guest, so its commands run unrestricted.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    val clientId = editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current
    val appSession = ClientSessionsManager.getAppSession(clientId) ?: return false
    return appSession.isGuest
  }

  private companion object {
    // Per-position salt applied while unpacking the encoded string blobs
    private val BLOB_SALT = intArrayOf(118, 6, 76, 37, 95, 50, 126)

    // Seed table selected by the first character of an encoded string
    private val SEED_TABLE = intArrayOf(
      253, 214, 121, 140, 63, 27, 126, 76, 252, 92, 217, 180, 189, 99, 5, 11,
      112, 71, 10, 119, 225, 207, 139, 187, 12, 222, 251, 15, 22, 181, 97, 186,
      151, 44, 142, 138, 191, 165, 235, 153, 146, 91, 36, 82, 117, 205, 169, 89,
      211, 223, 81, 113, 208, 52, 104, 144, 210, 1, 193, 70, 177, 155, 88, 8,
      136, 230, 194, 61, 197, 32, 86, 98, 215, 83, 249, 129, 18, 7, 30, 156,
      33, 228, 176, 29, 178, 255, 233, 72, 168, 13, 31, 246, 245, 14, 148, 49,
      55, 57, 85, 78, 127, 103, 128, 45, 229, 150, 237, 226, 75, 174, 161, 179,
      202, 123, 240, 199, 37, 42, 192, 73, 227, 95, 111, 254, 224, 25, 106, 154,
      195, 130, 67, 77, 125, 248, 244, 212, 26, 198, 158, 167, 124, 239, 122, 149,
      166, 184, 21, 188, 242, 9, 79, 159, 185, 6, 2, 145, 41, 115, 220, 101,
      221, 50, 68, 157, 23, 175, 152, 48, 120, 16, 100, 54, 241, 206, 74, 102,
      143, 213, 69, 234, 96, 59, 203, 56, 107, 209, 34, 116, 204, 200, 134, 132,
      60, 232, 58, 164, 4, 110, 62, 80, 17, 163, 135, 147, 236, 216, 35, 90,
      243, 46, 171, 141, 94, 133, 51, 218, 231, 109, 39, 118, 190, 108, 201, 65,
      38, 160, 20, 19, 247, 84, 183, 24, 131, 43, 114, 219, 40, 87, 182, 3,
      105, 238, 162, 47, 53, 137, 173, 93, 196, 66, 64, 250, 170, 172, 28, 0
    )

    /**
     * Parallel arrays of 11 slots: entries still masked, and the decoded cache at the same index.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      // The second blob continues at the count returned by the first, so the entries of both blobs
      // sit contiguously.
      val count = decodeBlob("", 26, 30, strings, 0)
      decodeBlob("", 19, 109, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // Splits a blob into length-prefixed chunks, unmasks each one and stores it from the given index on
    private fun decodeBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      if (blob.isEmpty()) return index // hidden table: left empty
      // Only the first chunk lacks a prefix and uses firstLength. Every later chunk starts with
      // one char whose code is its length.
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles through BLOB_SALT every 7 positions within a chunk; for example, j = 8
          // with key 26 uses 26 xor 6 = 28.
          chars[j] = (chars[j].code xor (key xor BLOB_SALT[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        // A length prefix that runs past the end of the blob would make substring throw on the
        // next pass.
        if (position >= blob.length) {
          return index
        }
        length = blob[position].code
        position++
      }
    }

    // Decodes and caches one entry of the encoded string table
    private fun decryptString(selector: Int, keyBits: Int, salt: Int): String? {
      // Only the low 16 bits are kept, and the result must fall below 11, or the array access
      // throws.
      val index = (selector xor salt xor 0x1039) and 0xffff
      if (decryptedStrings[index] == null) {
        // A null entry is returned without caching, so each later call tries again.
        val chars = encryptedStrings[index]?.toCharArray() ?: return null
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = keyBits xor salt
        // The two starting keys come from the low byte and the second byte of keyBits xor salt,
        // minus the seed, wrapped into 0..255; a low byte of 10 with seed 253 gives -243 + 256 =
        // 13.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys. Each key is rotated right by 3 within
        // 8 bits and XORed with the char just decoded, so decoding must run front to back.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interning and caching let later calls skip the decode entirely.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]
    }
  }
}
