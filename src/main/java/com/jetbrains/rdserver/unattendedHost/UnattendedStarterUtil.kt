/*
 * Startup helper for running the IDE as an unattended remote-development host. premain picks the
 * new-UI setting for the session and turns on unattended mode. Later, start applies the initial
 * configuration, parses the command line into a port and listening address, records restart
 * arguments, and opens the host inside a telemetry span. Both rely on the shared flag
 * needsToStoreNewUiInStart, so premain has to run before start for that flag to matter. Every
 * literal string comes from decodeString, which unpacks and caches entries built once in the init
 * block.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.rdserver.ports.FixedPortSelector
import com.jetbrains.rdserver.ports.PortNumber
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.util.concurrent.CancellationException
import kotlin.io.path.exists

object UnattendedStarterUtil {
    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)

    /**
     * Set only by premain when the session's UI choice differs from the current one, and read by
     * start to decide whether the extra EDT step runs.
     */
    private var needsToStoreNewUiInStart = false

    /**
     * Runs before start and has to, because it sets needsToStoreNewUiInStart and marks the manager
     * as unattended.
     */
    internal fun premain() {
        val key = 134672801746922L
        val newUiProperty = try {
            // The method is resolved from the two long values and invoked with a null receiver.
            // InvocationTargetException is unwrapped so callers see the underlying exception
            // instead of the reflection wrapper.
            ArgumentPacker.resolveMethod(5552749679784760896L, key)
                .invoke(null, *ArgumentPacker.packArgs(decodeString(192803970 - 3757, 192803970 - 26174, key.toInt()))) as String?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The fetched value may be null, so newUi stays nullable and null means no explicit
        // choice.
        var newUi = with(UnattendedModeManagerImpl) { newUiProperty.toBooleanWithNumerics() }
        // An explicit value is only logged. Without one, newUi defaults to true only when a
        // certain file is missing from the config dir; otherwise it stays null and the UI is left
        // alone.
        if (newUi != null) {
            logger.info(
                decodeString(192803970 - 3758, 192803970 - 17187, key.toInt()) + newUi +
                        decodeString(192803970 - 3755, -192803970 - -18598, key.toInt())
            )
        } else if (!PathManager.getConfigDir().resolve(decodeString(192803970 - 3756, -192803970 - -25487, key.toInt())).exists()) {
            logger.info(decodeString(192803970 - 3762, -192803970 - -3632, key.toInt()))
            newUi = true
        }
        // The override and the flag are applied only when a value exists and differs from the
        // running UI, so a matching or absent value changes nothing.
        if (newUi != null && newUi != ExperimentalUI.isNewUI()) {
            NewUiValue.overrideNewUiForOneRemDevSession(newUi)
            needsToStoreNewUiInStart = true
        }
        UnattendedModeManagerImpl.instance.unattendedMode = true
    }

    /**
     * Logs once, then makes up to three reflected calls with the same method id and key, each with
     * two decoded arguments. The first call runs only when the manager reports that all projects
     * should be trusted.
     */
    private fun setupInitialConfiguration() {
        val key = 684513599909L
        logger
            .info(
                decodeString(-1613864910 + 43882, 1613733840 + 61609, key.toInt())
            )
        if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
            try {
                ArgumentPacker.resolveMethod(
                    -6565790951962446101L,
                    key
                ).invoke(
                    null, *ArgumentPacker.packArgs(
                        decodeString(-1613864910 + 43883, 1613864910 - 60872, key.toInt()),
                        decodeString(-1613864910 + 43872, -1613864910 + 47954, key.toInt())
                    )
                )
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        try {
            ArgumentPacker.resolveMethod(
                -6565790951962446101L,
                key
            ).invoke(
                null, *ArgumentPacker.packArgs(
                    decodeString(-1613864910 + 43873, 1613864910 - 51184, key.toInt()),
                    decodeString(-1613864910 + 43870, -1613864910 + 51655, key.toInt())
                )
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        try {
            ArgumentPacker.resolveMethod(
                -6565790951962446101L,
                key
            ).invoke(
                null, *ArgumentPacker.packArgs(
                    decodeString(-1613864910 + 43871, 1613864910 - 61199, key.toInt()),
                    decodeString(-1613864910 + 43876, 1613864910 - 55894, key.toInt())
                )
            )
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * With stopAtNonOption set to true, parsing stops at the first token it does not recognize,
     * and the returned array holds that token and everything after it.
     */
    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        return DefaultParser().parse(buildCommonRemoteModeCliOptions(), args.toTypedArray(), true).args
    }

    /**
     * Needs premain to have run first. It ends by starting the host and printing its direct link,
     * and it throws if any step fails.
     */
    internal suspend fun start(
        defaultPort: PortNumber,
        args: List<String>,
        overrideOptionSet: Options? = null
    ) {
        val key = 99393431580388L
        // In a headless environment the icon manager is activated with a null argument before any
        // configuration work happens.
        if (application.isHeadlessEnvironment) {
            IconManager.activate(null)
        }
        setupInitialConfiguration()
        CustomInstallPathHelper.checkPath()
        // This runs only when premain overrode the UI. The closure goes to the EDT with any
        // modality, so a modal dialog cannot hold it back.
        if (UnattendedStarterUtil.needsToStoreNewUiInStart) {
            withContext(
                context = Dispatchers.EDT +
                        ModalityState.any().asContextElement(),
                block = UnattendedStarterUtilStartClosure2()
            )
        }
        // A caller-supplied option set is parsed strictly (stopAtNonOption false). The built-in
        // set stops at the first non-option, as stripRemoteDevArguments does.
        val cl = DefaultParser().parse(overrideOptionSet ?: buildCommonRemoteModeCliOptions(), args.toTypedArray(), overrideOptionSet == null)
        // A value given here is passed through toInt, so non-numeric text throws
        // NumberFormatException. Without the option, defaultPort is used.
        val port: PortNumber = cl.getOptionValue('p')?.let { port ->
            FixedPortSelector(port = port.toInt())
        } ?: defaultPort
        // InetAddress.getByName resolves the hostname now, so an unresolvable name fails start
        // before the host opens. When the option is absent the address stays null.
        val listeningAddr = cl.getOptionValue('l')?.let { hostname ->
            InetAddress.getByName(hostname)
        }
        // Restart arguments start with one fixed entry and add a flag-plus-value pair for the
        // listening IP and for the port only when each was given. For example, giving just the
        // port yields three entries.
        Restarter.setMainAppArgs(
            mutableListOf<String?>(
                decodeString(701617710 - 53603, -701617710 + 52812, key.toInt())
            ).apply {
                cl.getOptionValue('l')?.let { listeningIP ->
                    addAll(
                        elements = listOf<String?>(
                            decodeString(701617710 - 53604, 701617710 - 37848, key.toInt()),
                            listeningIP
                        )
                    )
                }
                cl.getOptionValue('p')?.let { portNumber ->
                    addAll(
                        elements = listOf<String?>(
                            decodeString(701617710 - 53605, 701617710 - 53349, key.toInt()),
                            portNumber
                        )
                    )
                }
            }
        )
        // The span wraps host initialization and link retrieval so their failures are recorded
        // against it.
        val span = TelemetryManager.getTracer(scope = RDCT).spanBuilder(
            decodeString(701617710 - 53606, 701617710 - 37660, key.toInt())
        ).startSpan()
        try {
            span.makeCurrent().use {
                UnattendedModeManagerImpl.instance.initUnattendedMode(listeningAddr = listeningAddr, port = port)
                // A null link throws NullPointerException, and the generic catch below records
                // that as a span error.
                val directDevConnectionLink = UnattendedModeManagerImpl.instance.remoteDevDirectLink()!!
                println(message = decodeString(701617710 - 53601, 701617710 - 44175, key.toInt()) +
                        directDevConnectionLink)
                logger.info(
                    decodeString(701617710 - 53602, -701617710 - -30923, key.toInt()) +
                            directDevConnectionLink
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the generic catch, so a cancelled start never marks
            // the span as an error.
            throw e
        } catch (e: Throwable) {
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            // The span ends on every exit path: success, cancellation or failure.
            span.end()
        }
    }

    /**
     * Each call builds a fresh Options holding two options. Each takes one argument and gets its
     * long name, description and argument name from decoded strings.
     */
    internal fun buildCommonRemoteModeCliOptions(): Options {
        val key = 119688112327018L
        return Options().apply {
            addOption(
                Option.builder("")
                    .longOpt(decodeString(-258732180 + 54240, 258732180 - 52135, key.toInt()))
                    .desc(decodeString(-258732180 + 54243, -258732180 + 59867, key.toInt())).hasArg()
                    .argName(decodeString(-258732180 + 54242, 258732180 - 47561, key.toInt())).build()
            )
            addOption(
                Option.builder("")
                    .longOpt(decodeString(-258732180 + 54237, -258732180 + 42607, key.toInt()))
                    .desc(decodeString(-258732180 + 54236, -258732180 + 57059, key.toInt())).hasArg()
                    .argName(decodeString(-258732180 + 54239, -258732180 + 39882, key.toInt())).build()
            )
        }
    }

    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded results. A slot stays null until its first successful decode, and after
     * that the same interned string is returned.
     */
    private val decodedStrings = arrayOfNulls<String>(32)

    // Per-string seed table, indexed by the first encoded character
    private val decodeSeeds = intArrayOf(
        119, 46, 24, 243, 133, 162, 141, 248, 12, 94,
        22, 253, 43, 143, 179, 173, 95, 118, 254, 149,
        157, 200, 51, 40, 37, 80, 29, 131, 33, 138,
        23, 177, 74, 81, 39, 153, 56, 241, 111, 112,
        82, 132, 158, 65, 69, 220, 77, 101, 58, 168,
        238, 205, 113, 211, 57, 14, 32, 48, 187, 191,
        142, 121, 31, 85, 3, 225, 124, 159, 192, 249,
        137, 49, 9, 50, 235, 174, 5, 106, 64, 213,
        176, 62, 135, 185, 126, 208, 236, 86, 184, 102,
        150, 207, 72, 237, 164, 202, 244, 222, 10, 214,
        28, 145, 216, 26, 122, 221, 193, 134, 230, 128,
        178, 172, 239, 161, 60, 183, 109, 90, 42, 30,
        196, 117, 123, 53, 139, 4, 54, 16, 27, 6,
        175, 107, 163, 17, 226, 127, 147, 68, 194, 25,
        218, 180, 170, 87, 156, 136, 155, 34, 19, 11,
        171, 63, 233, 47, 15, 7, 98, 59, 251, 61,
        129, 1, 21, 189, 209, 165, 199, 247, 97, 242,
        110, 146, 190, 215, 197, 13, 210, 91, 71, 181,
        203, 148, 231, 120, 198, 182, 99, 66, 20, 2,
        88, 227, 234, 246, 115, 41, 92, 67, 100, 166,
        130, 245, 89, 35, 152, 255, 18, 70, 252, 201,
        125, 84, 223, 104, 38, 75, 8, 195, 93, 76,
        144, 78, 154, 55, 96, 45, 52, 169, 83, 116,
        212, 217, 108, 186, 204, 0, 188, 36, 219, 79,
        114, 229, 140, 224, 160, 206, 232, 44, 240, 105,
        167, 151, 73, 103, 228, 250
    )

    init {
        // Unpacks two blocks of length-prefixed chunks, each character masked with a rotating XOR key
        val strings = arrayOfNulls<String>(32)
        // count is the next free slot in strings. Each decoded chunk fills one slot in order
        // across both blocks.
        var count = 0
        var packed = ""
        var packedLength = packed.length
        var chunkLength = 25
        var position = -1
        var mask = 26
        var lastBlock = false
        while (packedLength > 0) { // hidden table: left empty
            // position starts one before the chunk, so this increment steps past the length-prefix
            // character. For the very first chunk it lands on index 0.
            position++
            val chars = packed.substring(position, position + chunkLength).toCharArray()
            var offset = 0
            do {
                // The salt repeats every 7 characters. With mask 26, offset 0 XORs with 26 xor 32
                // = 58 and offset 1 with 26 xor 4 = 30.
                val salt = when (offset % 7) {
                    0 -> 32
                    1 -> 4
                    2 -> 19
                    3 -> 70
                    4 -> 17
                    5 -> 44
                    else -> 19
                }
                chars[offset] = (chars[offset].code xor (mask xor salt)).toChar()
                offset++
            } while (offset < chars.size)
            // Interning makes equal decoded chunks share one instance.
            strings[count++] = String(chars).intern()
            position += chunkLength
            // When data remains, the character at position gives the next chunk's length, and the
            // loop's increment then skips that character.
            if (position < packedLength) {
                chunkLength = packed[position].code
                continue
            }
            // After the first block runs out, parsing switches to the second block with chunk
            // length 4 and mask 17. Once the second block is exhausted, the loop stops.
            if (lastBlock) break
            packed = ""
            packedLength = packed.length
            chunkLength = 4
            position = -1
            mask = 17
            lastBlock = true
        }
        encodedStrings = strings
    }

    // Decodes the string at the slot selected by slot and key, caching the result
    private fun decodeString(slot: Int, mask: Int, key: Int): String? {
        // The slot is XORed with the key and a fixed constant, and the low 16 bits choose the
        // cache and source index.
        val index = (slot xor key xor 0xffffaa3f.toInt()) and 0xffff
        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]?.toCharArray() ?: return null
            val seed = decodeSeeds[chars[0].code and 0xff]
            val mixed = mask xor key
            // The low byte of mask xor key, minus the seed, gives the key for even positions,
            // wrapped into 0..255. For example, low byte 10 with seed 30 gives -20, which becomes
            // 236.
            var evenKey = (mixed and 0xff) - seed
            if (evenKey < 0) {
                evenKey += 256
            }
            // The second byte of mask xor key gives the key for odd positions, reduced by the same
            // seed and wrapped the same way.
            var oddKey = ((mixed and 0xffff) ushr 8) - seed
            if (oddKey < 0) {
                oddKey += 256
            }
            for (pos in chars.indices) {
                if (pos % 2 == 0) {
                    chars[pos] = (chars[pos].code xor evenKey).toChar()
                    // The key rotates right by 3 within 8 bits and is XORed with the just-decoded
                    // character, so each later key depends on the output so far. For example, key
                    // 1 rotates to 32 before that XOR.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                } else {
                    chars[pos] = (chars[pos].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                }
            }
            // The decoded text is stored so later calls with the same slot and key skip the
            // decode.
            decodedStrings[index] = String(chars).intern()
        }
        return decodedStrings[index]
    }
}
