/*
 * Runs at most once per loaded class when a project opens and Code With Me is available, reading
 * three string values through a method resolved by ArgumentPacker. A numeric port makes
 * ConnectionManager connect directly, while a token path instead waits for the lobby
 * configuration, may replace a default public lobby URL, and writes the server URL from
 * ConnectionManager into that file. The companion holds the run-once flag, a guard flag and a
 * cached string decoder used for the log text, key fields and errors. Any failure is logged, not
 * thrown to the caller.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.cwm.connection.ConnectionManager
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactory
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.writeText

internal class LobbyStartupActivity : ProjectActivity {
    companion object {
        private val ENCODED_STRINGS = arrayOf<String>(

        )

        /**
         * Decoded strings are cached here by table index, so each entry is decoded once and then
         * shared as an interned String.
         */
        private val decodedCache = arrayOfNulls<String>(38)

        /**
         * Lookup table for the first decoding key; it has 255 entries, so only a leading byte of
         * 255 falls through to the fallback in firstKey.
         */
        private val FIRST_KEYS = intArrayOf(
            66, 252, 1, 51, 255, 122, 227, 208, 64, 237, 14, 120, 248, 121, 230, 124,
            139, 50, 134, 142, 37, 34, 173, 220, 211, 54, 33, 115, 56, 17, 89, 133,
            226, 150, 193, 52, 86, 81, 177, 15, 209, 106, 164, 229, 162, 12, 4, 77,
            22, 243, 79, 222, 160, 87, 76, 148, 171, 47, 191, 215, 27, 218, 5, 157,
            109, 36, 91, 67, 107, 75, 99, 103, 216, 112, 8, 242, 126, 104, 2, 225,
            65, 31, 207, 167, 116, 55, 201, 189, 170, 158, 186, 141, 159, 194, 98, 49,
            46, 117, 28, 181, 130, 174, 97, 48, 238, 39, 21, 96, 204, 233, 132, 125,
            69, 192, 234, 60, 63, 140, 235, 245, 214, 38, 59, 102, 128, 84, 100, 199,
            153, 224, 149, 10, 113, 228, 188, 240, 137, 239, 251, 45, 3, 30, 118, 203,
            136, 0, 111, 41, 165, 151, 143, 9, 253, 85, 175, 145, 83, 11, 241, 95,
            61, 247, 219, 210, 119, 212, 18, 205, 206, 6, 7, 123, 92, 93, 231, 16,
            25, 131, 147, 23, 78, 190, 213, 180, 110, 24, 72, 200, 249, 13, 73, 29,
            254, 176, 172, 94, 232, 90, 32, 166, 169, 154, 20, 71, 101, 163, 179, 74,
            156, 168, 184, 182, 129, 62, 58, 127, 185, 246, 202, 57, 44, 244, 53, 155,
            221, 82, 152, 144, 40, 42, 19, 80, 161, 88, 217, 250, 108, 197, 68, 178,
            114, 35, 183, 198, 195, 43, 135, 223, 26, 70, 105, 236, 146, 187, 138
        )

        private val LOG = logger<LobbyStartupActivity>()
        /**
         * Shared across all projects: the first execute that passes the availability check claims
         * it, and later calls return early.
         */
        private val activated = AtomicBoolean(false)
        /**
         * Decoded once at class initialization; the type is nullable because decodeString returns
         * null when no table entry exists.
         */
        @JvmField
        val PRIMARY_KEY = decodeString(68207789254153L, -586353471, 586352908)
        @JvmField
        val SECONDARY_KEY = decodeString(68207789254153L, -586353466, 586379529)
        private val TERTIARY_KEY = decodeString(68207789254153L, -586353465, 586382089)
        /**
         * Plain mutable flag read and written only through the accessors below; it has no
         * synchronization.
         */
        private var guardActive = false

        @JvmStatic
        fun setGuardActive(value: Boolean) {
            guardActive = value
        }

        @JvmStatic
        fun isGuardActive(): Boolean = guardActive

        /**
         * Always the inverse of isGuardActive.
         */
        @JvmStatic
        fun isGuardCleared(): Boolean = !isGuardActive()

        /**
         * The table index comes from arg1 xor the low 32 bits of seed xor 0x52EB, kept to 16 bits,
         * and null is returned when the table has no entry at that index. Even and odd characters
         * use separate rolling keys a2 and a3, taken from the low and high bytes of arg2 xor seed
         * minus k1 and wrapped into 0..255. For example, a byte of 10 with k1 of 20 gives -10,
         * which becomes 246.
         */
        private fun decodeString(seed: Long, arg1: Int, arg2: Int): String? {
            val index = (arg1 xor (seed.toInt()) xor 0x52EB) and 0xFFFF
            if (decodedCache[index] == null) {
                val enc = ENCODED_STRINGS.getOrNull(index) ?: return null // hidden table: left empty
                val chars = enc.toCharArray()
                val k1 = firstKey(chars[0].code and 0xFF)
                val d2 = ((arg2 xor (seed.toInt())) and 0xFF) - k1
                var a2 = if (d2 < 0) d2 + 256 else d2
                val d3 = ((((arg2 xor (seed.toInt())) and 0xFFFF) ushr 8)) - k1
                var a3 = if (d3 < 0) d3 + 256 else d3
                for (j in chars.indices) {
                    val c = chars[j]
                    if ((j % 2) == 0) {
                        chars[j] = (c.code xor a2).toChar()
                        // The key is shifted left by 5 and right by 3 and then masked to 8 bits,
                        // so it acts as a byte rotation mixed with the decoded character, and each
                        // output depends on the characters before it at the same parity.
                        a2 = (a2 shl 5) or (a2 ushr 3)
                        a2 = (a2 xor (chars[j].code)) and 0xFF
                    } else {
                        chars[j] = (c.code xor a3).toChar()
                        a3 = (a3 shl 5) or (a3 ushr 3)
                        a3 = (a3 xor (chars[j].code)) and 0xFF
                    }
                }
                decodedCache[index] = String(chars).intern()
            }
            return decodedCache[index]
        }

        private fun firstKey(b: Int): Int {
            if (b < FIRST_KEYS.size) {
                return FIRST_KEYS[b]
            }
            return 196
        }
    }

    override suspend fun execute(project: Project) {
        try {
            if (!CodeWithMeAvailabilityService.isAvailable()) return

            // Checked after availability, so an unavailable run does not consume the single
            // activation.
            if (activated.getAndSet(true)) {
                return
            }

            // Installs IdeaRdLoggerFactory as the current rd ILoggerFactory before any connection
            // work starts.
            Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactory)

            InplaceRefactoring.setShowBalloonInHeadlessMode(true)

            // Each of the three values comes from the same resolved method with a different
            // argument. InvocationTargetException is unwrapped so that the real cause reaches the
            // outer catch. A non-numeric port string becomes null through toIntOrNull.
            val port = (try {
                ArgumentPacker.resolveMethod(-1405624347830827514L, 53679439932855L).invoke(null, *ArgumentPacker.packArgs(decodeString(53679439932855L, 938655580, -938659574)))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }).let { it as String? }.let { it?.toIntOrNull() }
            val startupPath = (try {
                ArgumentPacker.resolveMethod(-1405624347830827514L, 53679439932855L).invoke(null, *ArgumentPacker.packArgs(decodeString(53679439932855L, 938655581, 938647007)))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }).let { it as String? }
            val hostPath = (try {
                ArgumentPacker.resolveMethod(-1405624347830827514L, 53679439932855L).invoke(null, *ArgumentPacker.packArgs(decodeString(53679439932855L, 938655582, -938657252)))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }).let { it as String? }?.let { Path.of(it) }?.absolutePath()

            // A port and a token path must not be given together
            if (port != null && hostPath != null) {
                error(decodeString(53679439932855L, 938655583, -938657281).toString())
            }

            if (port != null) {
                LOG.info(decodeString(53679439932855L, 938655576, -938651265) + port + decodeString(53679439932855L, 938655577, -938640610) + startupPath)
                val parameters = ConnectionManager.forProject(project)

                // If no startup path was given, the decoded fallback is used, or an empty string
                // if that decodes to null.
                parameters.connect(startupPath ?: decodeString(53679439932855L, 938655578, -938649362).orEmpty(), port)
            }

            // The check above forbids both values, so a run that connected by port always returns
            // here.
            val token = hostPath ?: return
            LOG.info(decodeString(53679439932855L, 938655579, -938648866) + token)

            if (Files.exists(token)) {
                LOG.info("$token${decodeString(53679439932855L, 938655572, -938669287)}")
                // The old token file is moved onto a new temp file in the same directory, which
                // needs REPLACE_EXISTING because createTempFile already created it. The temp file
                // is then deleted, leaving the token path absent before the URL is written.
                val temporaryFile = Files.createTempFile(token.parent, "", decodeString(53679439932855L, 938655573, -938665928)).absolutePath()
                Files.move(token, temporaryFile, StandardCopyOption.REPLACE_EXISTING)

                LOG.info(decodeString(53679439932855L, 938655568, 938639678) + token + decodeString(53679439932855L, 938655569, 938669852) + temporaryFile)

                Files.delete(temporaryFile)

                LOG.info(decodeString(53679439932855L, 938655570, -938647558) + temporaryFile)
            }

            // Suspends until the settings flow emits a configuration other than Loading.
            val configuration =
                service<CodeWithMeSystemSettings>()
                    .currentConfig
                    .first { it != LobbyServerConfiguration.Loading }

            when (configuration) {
                // Only a Public configuration continues, and Disabled and Enterprise end the run
                // through the outer catch.
                LobbyServerConfiguration.Disabled -> error(decodeString(53679439932855L, 938655566, 938662837).toString())
                is LobbyServerConfiguration.Enterprise -> error(decodeString(53679439932855L, 938655567, -938666767).toString())
                is LobbyServerConfiguration.Public -> {
                    if (configuration.url.isEditable) {
                        val currentUrl = configuration.url.serverURL

                        // Only an editable URL equal to the default is replaced. The captured
                        // configuration is not refreshed, so the log line below still shows the
                        // old URL.
                        if (currentUrl == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
                            val fixedUrl = decodeString(53679439932855L, 938655556, -938670040)
                            LOG.error(decodeString(53679439932855L, 938655560, 938641846))
                            service<CodeWithMeSystemSettings>()
                                .setLobbyUrlToPropertiesComponent(URL(fixedUrl))
                        }
                    }

                    LOG.info(decodeString(53679439932855L, 938655558, 938641541) + configuration.url.serverURL)

                    // Blocks for up to one minute waiting for the server URL. A timeout throws and
                    // is logged by the outer catch.
                    ConnectionManager.forProject(project)
                        .serverUrlFuture()
                        .toCompletableFuture()
                        .get(1, TimeUnit.MINUTES)
                        .let { url ->
                            LOG.info(decodeString(53679439932855L, 938655559, 938658298) + url + decodeString(53679439932855L, 938655552, -938642559) + token)
                            // Overwrites the token file with the URL text.
                            token.writeText(url.toString())
                            LOG.info(decodeString(53679439932855L, 938655554, 938667778) + url + decodeString(53679439932855L, 938655555, -938662696) + token)
                        }
                }

                // Cannot be reached after the Loading filter above, but it keeps the when
                // exhaustive.
                LobbyServerConfiguration.Loading -> error(decodeString(53679439932855L, 938655557, -938651563).toString())
            }
        } catch (e: Throwable) {
            // Catches every Throwable, including errors raised on purpose above, and logs it with
            // its message.
            Logger.getInstance(javaClass).error(decodeString(53679439932855L, 938655612, 938650909) + e.message, e)
        }
    }
}

private fun Path.absolutePath(): Path = toAbsolutePath()
