/*
 * Chooses how a tool window with a given id is extracted to a client session.
 * getBackendToolWindowMode tries sources in a fixed order: a registry override parsed by
 * getForcedMode, a view-model extractor, a ToolWindowExtractorEP registration, a
 * ViewModelToolWindowFactory, and finally the per-id table in getDefaultMode, which branches on
 * whether the app session is the controller. Ids, registry keys and bundle keys come from an
 * encoded string table that init builds once. decryptString decodes entries on demand and caches
 * each one by slot in decryptedStrings.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorEP
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode
import com.intellij.ui.viewModel.extraction.ViewModelToolWindowFactory
import com.intellij.util.PlatformUtils
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.debugger.BackendDebuggerHost

object BackendToolWindowModeProvider {

    /**
     * Encoded entries filled by init and addressed by the slot that decryptString computes; a null
     * slot makes decryptString return null.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazily filled cache of decoded entries, with the same size (25) and slots as
     * encryptedStrings.
     */
    private val decryptedStrings: Array<String?>

    // Start values of the string decoder, selected by the first character of an encoded entry
    private val shiftTable = intArrayOf(
        118, 42, 9, 49, 13, 155, 182, 240, 72, 56,
        34, 228, 20, 189, 157, 6, 252, 209, 210, 187,
        8, 122, 16, 172, 52, 196, 106, 201, 125, 19,
        104, 245, 112, 244, 205, 121, 128, 133, 88, 37,
        5, 74, 220, 212, 111, 25, 36, 44, 226, 22,
        124, 236, 216, 132, 197, 97, 93, 80, 231, 221,
        0, 177, 115, 29, 235, 191, 161, 60, 28, 53,
        70, 71, 208, 41, 90, 33, 165, 55, 214, 199,
        148, 78, 145, 59, 47, 87, 249, 215, 255, 195,
        232, 77, 73, 238, 65, 23, 95, 153, 39, 89,
        164, 142, 27, 183, 213, 76, 91, 105, 69, 136,
        150, 253, 158, 171, 57, 144, 192, 11, 202, 139,
        239, 227, 243, 96, 219, 107, 186, 194, 162, 156,
        99, 176, 163, 58, 4, 130, 43, 140, 146, 224,
        223, 126, 83, 168, 82, 204, 233, 26, 234, 119,
        198, 110, 180, 14, 103, 35, 193, 10, 66, 218,
        137, 62, 21, 85, 188, 84, 40, 3, 173, 1,
        251, 31, 167, 46, 86, 32, 109, 54, 113, 135,
        149, 48, 127, 206, 38, 100, 50, 179, 229, 143,
        166, 230, 181, 250, 217, 75, 138, 61, 64, 24,
        241, 123, 151, 81, 185, 134, 222, 178, 102, 174,
        30, 247, 129, 184, 147, 51, 7, 116, 248, 170,
        207, 203, 67, 159, 154, 79, 15, 117, 17, 63,
        200, 94, 175, 131, 237, 141, 242, 68, 211, 246,
        92, 169, 45, 101, 108, 190, 160, 18, 152, 98,
        254, 2, 114, 225, 120, 12
    )

    init {
        // Segment characters are xored with blobKey xor masks[j % 7], so the mask cycles with
        // period 7 inside each segment.
        val masks = intArrayOf(103, 107, 72, 12, 9, 80, 23)
        val strings = arrayOfNulls<String>(25)
        // count is shared by both blobs, so the second blob's segments follow the first's; more
        // than 25 segments in total would throw ArrayIndexOutOfBoundsException.
        var count = 0
        // Each blob is a run of segments; the character after a segment gives the next segment's length
        for ((blob, firstLength, blobKey) in listOf(Triple("", 7, 94), Triple("", 49, 86))) {
            var length = firstLength
            var pos = 0
            while (blob.isNotEmpty()) { // hidden table: left empty
                // The first segment's length comes from the Triple; later lengths are read from
                // the blob itself.
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (j in chars.indices) {
                    chars[j] = (chars[j].code xor (blobKey xor masks[j % 7])).toChar()
                }
                // Interning lets equal entries share one instance.
                strings[count++] = String(chars).intern()
                pos += length
                if (pos >= blob.length) break
                // The code of the character after a segment is the next segment's length, and pos
                // then skips that character.
                length = blob[pos].code
                pos++
            }
        }
        encryptedStrings = strings
        decryptedStrings = arrayOfNulls(25)
    }

    /**
     * Returns DISABLE at once for a null id, without consulting any source.
     */
    fun getBackendToolWindowMode(id: String?, session: ClientProjectSession): ToolWindowExtractorMode {
        if (id == null) return ToolWindowExtractorMode.DISABLE
        // Written as a local function so that each source can return as soon as it yields a mode.
        fun computeMode(): ToolWindowExtractorMode {
            getForcedMode(id)?.let { return it }

            findViewModelExtractor(id, session)?.let { return it.getMode() }
            ToolWindowExtractorEP.EP_NAME.findFirstSafe { ep -> ep.id == id }?.let { return it.mode }
            if (findToolWindowFactory(id) is ViewModelToolWindowFactory) {
                return ToolWindowExtractorMode.PER_CLIENT
            }

            return getDefaultMode(id, session)
        }

        val result = computeMode()

        // A controller session never receives a mode whose isUnsupported() is true and gets
        // DISABLE instead; other sessions get the result unchanged, including UNSUPPORTED.
        return if (session.isController && result.isUnsupported()) ToolWindowExtractorMode.DISABLE else result
    }

    /**
     * Ids in the first table map to a mode whatever the session; other ids fall back to
     * PROJECTOR_STEALING on a controller app session and to UNSUPPORTED otherwise.
     */
    private fun getDefaultMode(id: String, session: ClientProjectSession): ToolWindowExtractorMode {
        // toInt keeps only the low 32 bits of the Long. Each method's index constants are meant to
        // be paired with that method's own key, because decryptString xors the two together to
        // find the slot.
        val key = 64950138832116L.toInt()
        when (id) {
            // Arms are checked in order and the first matching id wins.
            decryptString(1643355660 + 28941, -1643355660 - 57352, key),
            decryptString(1643355660 + 28942, 1643355660 + 34309, key),
            decryptString(1643355660 + 28943, 1643355660 + 47813, key),
            decryptString(1643355660 + 28944, 1643355660 + 41451, key) -> return ToolWindowExtractorMode.MIRROR
            decryptString(1643355660 + 28945, 1643355660 + 57616, key) -> return ToolWindowExtractorMode.FALLBACK
            decryptString(1643355660 + 28946, 1643355660 + 53255, key) -> return ToolWindowExtractorMode.DISABLE
        }

        val appSession = session.appSession
        return if (appSession.isController) {
            when {
                // A registry flag chooses between PROJECTOR_INSTANCING and PER_CLIENT for this id.
                id == decryptString(1643355660 + 28947, -1643355660 - 31078, key) -> when {
                    Registry.`is`(decryptString(1643355660 + 28932, -1643355660 - 46193, key)) -> ToolWindowExtractorMode.PROJECTOR_INSTANCING
                    else -> ToolWindowExtractorMode.PER_CLIENT
                }
                // When the flag is on, this id falls through the remaining arms and usually ends
                // at PROJECTOR_STEALING.
                id == decryptString(1643355660 + 28933, 1643355660 + 31203, key) &&
                        !Registry.`is`(decryptString(1643355660 + 28934, 1643355660 + 34609, key)) -> ToolWindowExtractorMode.MIRROR
                // If the session uses the Lux debugger, this id falls through instead of returning
                // FALLBACK.
                id == decryptString(1643355660 + 28935, -1643355660 - 34796, key) &&
                        !BackendDebuggerHost.useLuxDebugger(appSession) -> ToolWindowExtractorMode.FALLBACK
                id == decryptString(1643355660 + 28936, -1643355660 - 25538, key) -> when {
                    Registry.`is`(decryptString(1643355660 + 28937, -1643355660 - 45181, key)) -> ToolWindowExtractorMode.PROJECTOR_INSTANCING
                    else -> ToolWindowExtractorMode.FALLBACK
                }
                else -> ToolWindowExtractorMode.PROJECTOR_STEALING
            }
        } else {
            when {
                // If the flag is off, the id is tried against the later arms and ends at
                // UNSUPPORTED unless one of them matches.
                id == decryptString(1643355660 + 28938, 1643355660 + 54354, key) &&
                        Registry.`is`(decryptString(1643355660 + 28939, 1643355660 + 46736, key)) -> ToolWindowExtractorMode.MIRROR
                id == decryptString(1643355660 + 28924, 1643355660 + 52492, key) -> ToolWindowExtractorMode.MIRROR
                id == decryptString(1643355660 + 28925, -1643355660 - 26128, key) -> ToolWindowExtractorMode.PER_CLIENT
                id == decryptString(1643355660 + 28926, 1643355660 + 40228, key) -> ToolWindowExtractorMode.PER_CLIENT
                else -> ToolWindowExtractorMode.UNSUPPORTED
            }
        }
    }

    /**
     * Returns true only when id equals one of the two table entries.
     */
    fun isSafeToolWindow(id: String): Boolean {
        val key = 87222444898779L.toInt()
        return id == decryptString(249033000 + 16638, -249033000 - 18445, key) ||
                id == decryptString(249033000 + 16635, 249033000 + 35570, key)
    }

    private fun getForcedMode(id: String): ToolWindowExtractorMode? {
        val key = 60356435517L.toInt()
        // The value has the form "id=MODE;id=MODE". For id "a", the value "a=MIRROR;b=X" yields
        // MIRROR. Entries without '=' are skipped, and the first entry whose id matches and whose
        // mode name parses wins. An empty value yields null.
        val raw = Registry.stringValue(decryptString(226882170 + 9034, 226882170 + 12138, key))
        return if (raw.isEmpty()) null
        else {
            raw.split(';').firstNotNullOfOrNull {
                val arr = it.split('=', limit = 2)
                if (arr.size != 2) null
                else {
                    val entryKey = arr[0].trim()
                    val value = arr[1].trim()
                    if (id != entryKey) null
                    else try {
                        // valueOf is case-sensitive and needs the exact name of an enum constant;
                        // a bad name is logged, and the search continues with later entries.
                        ToolWindowExtractorMode.valueOf(value)
                    } catch (e: IllegalArgumentException) {
                        Logger.getInstance(BackendToolWindowModeProvider::class.java).warn(e)
                        null
                    }
                }
            }
        }
    }

    val supportedToolWindowsList: String
        get() {
            val key = 1620249970831L.toInt()
            // The bundle message key depends on whether the IDE is CLion or AppCode.
            return if (PlatformUtils.isCLion() || PlatformUtils.isAppCode()) {
                SplitBackendBundle.message(decryptString(1047249300 + 49632, 1047249300 + 52460, key))
            } else {
                SplitBackendBundle.message(decryptString(1047249300 + 49639, 1047380370 - 51209, key))
            }
        }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String? {
        // The slot is the low 16 bits of index xor key xor 0xbec, and it must fall below 25 or the
        // array access throws.
        val slot = (index xor key xor 0xbec) and 0xffff
        decryptedStrings[slot]?.let { return it }
        val chars = encryptedStrings[slot]?.toCharArray() ?: return null
        // The low byte of the first character selects the starting shift, and that first character
        // is decoded along with the rest.
        val shift = shiftTable[chars[0].code and 0xff]
        // The even and odd starting values are the low and second bytes of seed xor key, minus
        // shift and wrapped into 0..255.
        val mixed = seed xor key
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (j in chars.indices) {
            if (j % 2 == 0) {
                chars[j] = (chars[j].code xor even).toChar()
                // After each character, its running value is rotated right by 3 within 8 bits and
                // xored with the decoded character, so each character depends on the earlier ones
                // of the same parity.
                even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
            } else {
                chars[j] = (chars[j].code xor odd).toChar()
                odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
            }
        }
        val result = String(chars).intern()
        // Later calls for the same slot return this cached value whatever seed they pass.
        decryptedStrings[slot] = result
        return result
    }
}
