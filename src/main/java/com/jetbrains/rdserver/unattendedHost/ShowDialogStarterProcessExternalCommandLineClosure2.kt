/*
 * Handles an external command-line request to show a dialog: invoke passes the requested name to
 * handle and, when no branch matches, shows an error dialog and returns a CliResult with exit code
 * 1. handle compares the name against strings returned by decodeString, then opens the plugin
 * configurable or the settings dialog for the default project, or passes another decoded string to
 * starter.invokeAction. The companion object fills encodedStrings once in init, and decodeString
 * fills the strings cache on first use of each index.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspending function type, so an instance can be passed wherever a suspend lambda
 * from CoroutineScope to CliResult is expected.
 */
internal class ShowDialogStarterProcessExternalCommandLineClosure2(private val requestedDialog: String?,
                                                                   private val starter: ShowDialogStarter) :
    suspend (CoroutineScope) -> CliResult {
    private companion object {
        /**
         * Passed as the last argument of every decodeString call and xored into both the index and
         * the per-string keys, so changing it changes every lookup.
         */
        private val KEY = 105907679220473L.toInt()

        // Substitution table selected by the first character of an encoded string
        private val SUBSTITUTION = intArrayOf(
            156, 145, 192, 213, 66, 197, 169, 31, 77, 105, 61, 129, 140, 65, 128, 214,
            189, 102, 132, 253, 243, 120, 96, 188, 94, 29, 126, 166, 204, 135, 161, 88,
            241, 176, 131, 207, 13, 86, 104, 113, 221, 69, 141, 139, 21, 216, 8, 244,
            53, 233, 92, 234, 27, 71, 59, 90, 101, 56, 112, 40, 118, 250, 76, 46,
            218, 184, 111, 83, 14, 117, 238, 91, 35, 149, 1, 44, 38, 224, 194, 80,
            81, 121, 20, 212, 42, 171, 177, 153, 151, 109, 225, 119, 136, 17, 240, 191,
            137, 124, 72, 74, 232, 147, 154, 130, 142, 123, 37, 173, 178, 12, 33, 63,
            175, 79, 99, 98, 52, 159, 48, 164, 22, 95, 231, 251, 47, 43, 39, 84,
            116, 158, 143, 255, 248, 78, 206, 36, 134, 108, 100, 16, 85, 15, 203, 179,
            25, 196, 208, 210, 2, 167, 23, 163, 198, 157, 19, 41, 64, 226, 67, 144,
            93, 245, 211, 11, 150, 114, 185, 215, 148, 62, 26, 200, 49, 235, 165, 138,
            223, 172, 60, 97, 110, 57, 217, 155, 227, 125, 180, 10, 220, 4, 45, 58,
            152, 222, 9, 202, 205, 199, 239, 54, 201, 32, 0, 30, 50, 246, 228, 24,
            168, 127, 75, 209, 7, 6, 186, 242, 3, 229, 122, 89, 103, 115, 174, 190,
            187, 249, 170, 82, 70, 107, 162, 5, 18, 181, 87, 247, 146, 182, 73, 252,
            160, 133, 193, 219, 106, 183, 55, 51, 237, 254, 34, 68, 230, 236, 195, 28
        )

        private val encodedStrings: Array<String?>
        private val strings: Array<String?>

        init {
            // Split the packed data into length-prefixed chunks and unmask each one
            val decoded = arrayOfNulls<String>(17)
            // Next free slot in decoded, which has 17 slots, so at most 17 chunks can be stored.
            var count = 0
            var data = ""
            var length = data.length
            var chunkLength = 8
            var position = -1
            var xorKey = 25
            var secondPart = false
            while (length > 0) { // hidden table: left empty
                // Starting at -1 and incrementing first skips the length character that precedes
                // each chunk, so the first chunk begins at index 0.
                position++
                decoded[count++] = decryptChunk(data.substring(position, position + chunkLength), xorKey)
                position += chunkLength
                if (position < length) {
                    chunkLength = data[position].code
                    continue
                }
                // After the first block, parsing switches once to a second block with chunk length
                // 2 and xor key 121; secondPart stops the loop after that block.
                if (secondPart) {
                    break
                }
                data = ""
                length = data.length
                chunkLength = 2
                position = -1
                xorKey = 121
                secondPart = true
            }
            encodedStrings = decoded
            strings = arrayOfNulls(17)
        }

        /**
         * Each character is xored with xorKey xor a mask that repeats every 7 positions; with
         * xorKey 25, position 0 uses 25 xor 90 = 67. Xor is its own inverse, so applying it twice
         * restores the input.
         */
        private fun decryptChunk(chunk: String, xorKey: Int): String {
            val chars = chunk.toCharArray()
            for (i in chars.indices) {
                val mask = when (i % 7) {
                    0 -> 90
                    1 -> 85
                    2 -> 115
                    3 -> 52
                    4 -> 22
                    5 -> 62
                    else -> 127
                }
                chars[i] = (chars[i].code xor (xorKey xor mask)).toChar()
            }
            return String(chars).intern()
        }

        fun decodeString(id: Int, seed: Int, key: Int): String? {
            // The result must fall in 0 until 17, or the array access below throws.
            val index = (id xor key xor 0x5542) and 0xffff
            strings[index]?.let { return it }
            val chars = encodedStrings[index]?.toCharArray() ?: return null
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            // Subtracting shift can go negative and is wrapped into 0..255; for a low byte of 10
            // and a shift of 156, 10 - 156 = -146 becomes 110.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and xored with the decoded character, so each output
            // depends on all earlier characters of the same parity.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            strings[index] = decoded
            return decoded
        }
    }

    override suspend fun invoke(coroutineScope: CoroutineScope): CliResult {
        // A null requestedDialog skips handle and goes straight to the error path.
        requestedDialog?.let { if (handle(it)) return CliResult.OK }
        val errorMessage = CodeWithMeUnattendedHostBundle.message(
            decodeString(-1919350857, 1919323588, KEY),
            requestedDialog ?: decodeString(-1919350858, -1919345148, KEY)
        )

        // The same message is shown to the user and returned with exit code 1.
        Messages.showErrorDialog(errorMessage, CommonBundle.message(decodeString(-1919350859, -1919344547, KEY)))
        return CliResult(1, errorMessage)
    }

    /**
     * The first matching branch wins; a null from decodeString never equals a non-null dialog, so
     * that branch is skipped.
     */
    private suspend fun handle(dialog: String) = when (dialog) {
        decodeString(-1919350854, -1919331110, KEY) -> {
            val project =
                (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
            PluginManagerConfigurable().run {
                try {
                    ShowSettingsUtil.getInstance().editConfigurable(project, this)
                }
                finally {
                    // In finally, so the configurable's UI resources are released even if
                    // editConfigurable throws.
                    disposeUIResources()
                }
            }
            true
        }
        decodeString(-1919350853, 1919344827, KEY)
        -> {
            val project =
                (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
            ShowSettingsUtil.getInstance().run {
                val groups = ShowSettingsUtilImpl.getConfigurableGroups(project, true)
                showSettingsDialog(project, *groups)
                true
            }
        }
        decodeString(-1919350855, -1919349316, KEY)
        -> {
            // Each of these three branches passes a different decoded string to
            // starter.invokeAction and reports the name as handled.
            starter.invokeAction(decodeString(-1919350862, 1919320371, KEY))
            true
        }

        decodeString(-1919350856, -1919321368, KEY)
        -> {
            starter.invokeAction(decodeString(-1919350863, -1919349672, KEY))
            true
        }

        decodeString(-1919350849, -1919325817, KEY)
        -> {
            starter.invokeAction(decodeString(-1919350864, -1919328349, KEY))
            true
        }

        else -> false
    }
}
