/*
 * Builds the initial editor-state patch that a client session receives for a list of text
 * controls, and resolves its log and assertion messages from an encoded string table.
 * getEditorStates opens an accumulating patch-engine session and pushes initial text and caret
 * state for each id into it. It then closes any session that the call left open and returns the
 * built patch. After that, it schedules markup-state recovery for the affected documents and
 * editors on the application thread. decryptString decodes entries of the table filled by
 * decodeStringTable and caches the decoded text per slot.
 */
@file:JvmName("BackendEditorHostKt")

package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.fileLogger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.runAndLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendEditorMarkupModelContributor
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.daemon.BackendMarkupModelContributor
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

/**
 * Filled once when the file's static state is initialised; decryptString reads it by slot.
 */
private val encryptedStrings: Array<String?> = decodeStringTable()
/**
 * Cache of decoded entries, sized to match the encoded table, so each slot is decoded at most
 * once.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(17)

internal val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)

// Per-string key offsets, selected by the first character of an encrypted string
private val KEY_TABLE = intArrayOf(
    123, 171, 21, 212, 71, 168, 134, 180, 113, 8,
    234, 67, 89, 95, 82, 251, 255, 35, 182, 84,
    166, 30, 228, 178, 155, 44, 105, 100, 163, 29,
    199, 141, 245, 207, 45, 28, 190, 38, 46, 252,
    127, 246, 248, 121, 144, 106, 250, 189, 56, 63,
    184, 150, 4, 195, 27, 169, 68, 205, 9, 160,
    111, 88, 24, 126, 57, 114, 233, 151, 61, 1,
    186, 206, 225, 92, 188, 18, 213, 192, 226, 175,
    50, 143, 5, 125, 49, 224, 173, 172, 159, 7,
    152, 116, 130, 174, 227, 104, 39, 81, 253, 176,
    20, 0, 73, 132, 87, 218, 6, 179, 238, 158,
    140, 239, 115, 43, 131, 37, 99, 138, 86, 79,
    161, 117, 208, 167, 148, 10, 196, 139, 235, 85,
    64, 58, 54, 243, 201, 59, 135, 80, 41, 25,
    48, 128, 55, 193, 97, 185, 249, 254, 13, 203,
    211, 70, 75, 149, 229, 101, 136, 22, 103, 91,
    157, 124, 11, 102, 2, 108, 72, 15, 26, 42,
    65, 210, 34, 165, 98, 215, 145, 137, 198, 237,
    60, 154, 69, 162, 77, 23, 142, 214, 36, 181,
    112, 31, 119, 90, 240, 209, 107, 247, 177, 14,
    12, 194, 232, 187, 220, 204, 236, 78, 153, 96,
    231, 156, 110, 191, 219, 223, 120, 133, 146, 19,
    83, 222, 33, 32, 202, 62, 66, 216, 200, 147,
    164, 244, 170, 129, 230, 53, 118, 93, 242, 109,
    183, 40, 94, 52, 221, 76, 17, 3, 47, 122,
    51, 74, 197, 241, 217, 16
)

internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
    // toInt keeps only the low 32 bits of the literal; the result is xored into every slot and key
    // computation below.
    val seed = 82103890110848L.toInt()
    // The message lambda runs only when the assertion fails with JVM assertions enabled; orEmpty
    // turns a missing table entry into an empty message.
    assert(ids.isNotEmpty()) { decryptString(-1295233740 - 44464, 1295233740 + 35444, seed).orEmpty() }
    LOG.warn(
        decryptString(-1295233740 - 44463, -1295233740 - 41595, seed) + session.clientId +
        decryptString(-1295233740 - 44462, 1295233740 + 28224, seed) + ids
    )
    val patch = try {
        val backendEditorHost = BackendEditorHost.getInstance(session)
        val engine: PatchEngine = getEngine(session)
        val sessionName = decryptString(-1295233740 - 44461, -1295233740 - 39845, seed)
        // The active-patch state is recorded after this check so that cleanup closes only sessions
        // this call leaves open, not ones a caller already had.
        engine.softAssertThereIsNoActivePatch(decryptString(-1295233740 - 44468, -1295233740 - 50543, seed))
        val hadActivePatch: Boolean = engine.hasActivePatch
        val builtPatch = try {
            // use closes the token when the block exits, even if it throws.
            engine.openAccumulatingSession(false, sessionName).use { token ->
                val logger = fileLogger()
                // runAndLogException logs a failure instead of rethrowing it, so a failure partway
                // through the ids still reaches buildPatchAndClear with whatever changes were
                // recorded.
                logger.runAndLogException {
                    with(token.session.changeScope) {
                        for (id in ids) {
                            // An id with no document synchronizer is skipped entirely, including
                            // its caret state.
                            val synchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
                            (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()
                            backendEditorHost.tryGetSynchronizer(id)?.sendInitialCaretState()
                        }
                    }
                }
                // The accumulated changes become the patch returned to the caller, and the session
                // is cleared.
                token.session.buildPatchAndClear()
            }
        } catch (t: Throwable) {
            // Close any session that was left open by the failed accumulation
            if (!hadActivePatch && engine.hasActivePatch) {
                logger<PatchEngine>().error(decryptString(-1295233740 - 44455, -1295233740 - 28301, seed))
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decryptString(-1295233740 - 44454, 1295233740 + 49343, seed) + sessionName)
                }
            }
            throw t
        }
        // The same leftover-session cleanup runs on the success path, because the token's closing
        // alone may not end every session.
        if (!hadActivePatch && engine.hasActivePatch) {
            logger<PatchEngine>().error(decryptString(-1295233740 - 44465, -1295233740 - 22494, seed))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decryptString(-1295233740 - 44456, -1295233740 - 26942, seed) + sessionName)
            }
        }
        // Recovery is queued rather than run inline, so the patch is returned before markup is
        // restored.
        application.invokeLater {
            // The session can be disposed before the queued block runs, and then nothing is
            // recovered.
            if (session.isDisposed) {
                return@invokeLater
            }
            // Sets collapse ids that share a document or editor, so each one is recovered once.
            val documents = HashSet<Document>()
            val editors = HashSet<Editor>()
            for (id in ids) {
                val synchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
                documents.add(synchronizer.document)
                // A document still gets recovered when its editor synchronizer is missing; only
                // the editor step is skipped.
                val editorSynchronizer = backendEditorHost.tryGetSynchronizer(id) ?: continue
                editors.add(editorSynchronizer.editor)
            }
            val markupHost = BackendMarkupHost.getInstance(session)
            for (document in documents) {
                // A document's contributor is looked up separately for each project session, since
                // it is keyed by project.
                for (projectSession in session.projectSessions) {
                    val contributor: BackendMarkupModelContributor? = markupHost.getContributor(document, projectSession.project)
                    contributor?.recoverMarkupState()
                }
            }
            for (editor in editors) {
                val contributor: BackendEditorMarkupModelContributor? = markupHost.getContributor(editor)
                contributor?.recoverMarkupState()
            }
        }
        builtPatch
    } catch (t: Throwable) {
        // The failure is logged and rethrown, so the caller still receives it.
        LOG.warn(decryptString(-1295233740 - 44460, 1295233740 + 20799, seed))
        throw t
    }
    LOG.warn(decryptString(-1295233740 - 44453, 1295233740 + 38246, seed))
    return patch
}

// Splits the packed blobs into length-prefixed chunks and unmasks each chunk
private fun decodeStringTable(): Array<String?> {
    // Slot count matches the decoded-string cache.
    val table = arrayOfNulls<String>(17)
    val mask = intArrayOf(115, 124, 40, 108, 69, 17, 116)
    var count = 0
    var blob = ""
    // The first chunk's length and salt are fixed here; later lengths come from the data itself.
    var chunkLength = 27
    var salt = 32
    var lastBlob = false
    var position = -1
    while (true) {
        if (blob.isEmpty()) break // hidden table: left empty
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
            // Each char is xored with the salt combined with the 7-entry mask, which repeats every
            // 7 chars.
            chars[j] = (chars[j].code xor (salt xor mask[j % 7])).toChar()
            j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        // The char right after a chunk holds the next chunk's length; the position++ at the top of
        // the loop then steps past it.
        if (position < blob.length) {
            chunkLength = blob[position].code
            continue
        }
        if (lastBlob) {
            break
        }
        // This switches to the second blob with its own first-chunk length and salt; position -1
        // makes the next increment start at index 0.
        blob = ""
        chunkLength = 13
        salt = 59
        lastBlob = true
        position = -1
    }
    return table
}

// Decrypts (and caches) the string whose slot and keys are derived from the given values
private fun decryptString(selector: Int, key: Int, seed: Int): String? {
    // Only the low 16 bits are kept as the slot index into both 17-entry arrays.
    val slot = (selector xor seed xor 0xfffff604.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]?.toCharArray() ?: return null
        // The first encoded char's low byte picks the offset from KEY_TABLE.
        val offset = KEY_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        // Subtracting the offset wraps into 0..255. For example, a low byte of 10 with offset 123
        // gives 10 - 123 + 256 = 143.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use separate keys. Each key is then rotated right by 3 within 8
        // bits and xored with the char it just decoded, so every char depends on the ones before
        // it.
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor evenKey).toChar()
                evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor oddKey).toChar()
                oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
            }
        }
        // Interned and cached, so later calls with the same slot return it without decoding.
        decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]
}
