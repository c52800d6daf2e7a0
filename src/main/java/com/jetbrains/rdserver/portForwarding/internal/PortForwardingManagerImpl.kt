/*
 * Keeps the list of forwarded ports for the remote-development server and lets callers add, remove
 * and query ports in it. Direct ports are added once the validator passes them, and reverse ports
 * only after the controlling client confirms. Both creation paths need the event dispatch thread
 * and need forwarding to be switched on. They return a PortForwardingResult instead of throwing,
 * and only the deprecated createPort turns errors into exceptions. Log and error texts are built
 * at run time by decryptString from a string table the companion object fills in once.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Subclasses get the shared list and the creation paths; the abstract class itself only fills in
 * the query and removal methods of PortForwardingManager.
 */
abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
    /**
     * Starts false, so createDirectPort and createReversePort fail in assertPortForwardingEnabled
     * until something sets it to true.
     */
    val portForwardingEnabled: Property<Boolean> = Property(false)

    /**
     * Add and remove on this list happen only in createDirectPort, createReversePort and
     * removePort; every other reader goes through forwardedPorts.
     */
    private val mutableForwardedPortsList: ViewableList<ForwardedPortImpl> = ViewableList<ForwardedPortImpl>()

    /**
     * Returns the same list object typed as read-only IViewableList, so internal code can observe
     * changes but not add or remove.
     */
    internal val forwardedPorts: IViewableList<ForwardedPortImpl>
        get() = mutableForwardedPortsList

    /**
     * **Note:** This function can throw an exception.
     * In case of port number conflicts, a [PortAlreadyForwardedException] will be thrown,
     * which contains the port that is already forwarded.
     * <br>
     * If forwarding fails for other reasons, an [IllegalStateException] will be thrown.
     */
    @Deprecated(message = "Please use tryCreatePort() method instead.")
    protected fun createPort(
        portNumber: Int,
        labels: Set<String>,
        configuration: PortConfiguration,
        presentation: PortPresentation,
    ): ForwardedPort {
        // Uses the result-based path and maps each outcome to the old contract: the port on
        // success, an exception otherwise.
        return when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
            is PortForwardingResult.Success -> result.port
            is PortForwardingResult.Error -> {
                when (result) {
                    is PortForwardingResult.PortAlreadyForwarded -> {
                        // single() throws if the filter finds no port or more than one, so the
                        // exception depends on exactly one existing port matching portNumber.
                        val forwardedPort =
                            if (configuration.isPerClientReversedForwardedPort()) {
                                ForwardedPortsFilter.filterFrontendForwardedPorts(forwardedPorts, portNumber)
                            } else {
                                ForwardedPortsFilter.filterBackendForwardedPorts(forwardedPorts, portNumber)
                            }.single()
                        throw PortAlreadyForwardedException(result.message, forwardedPort)
                    }
                    else -> error(result.message)
                }
            }
        }
    }

    internal fun createDirectPort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = setOf(),
    ): PortForwardingResult {
        // toInt() keeps the low 32 bits of the literal; this key goes with every index and seed
        // pair passed to decryptString in this method.
        val key = 132755413204947L.toInt()
        // Fails immediately off the EDT, before the enabled check, so a thread error is reported
        // even when forwarding is off.
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val newPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

        // Validates against a copy of the current list; on any validation error the method returns
        // it and the list stays unchanged.
        val error = ForwardedPortValidator.validatePort(forwardedPorts.toList(), newPort)
        if (error != null) {
            return error
        }

        // The moniker is computed after validation but before the add, so getMoniker's error for
        // an unknown configuration type leaves the port out of the list.
        val monikerType = newPort.configuration::class.java.simpleName
        val moniker = configuration.getMoniker()
        logger.info(
            "${decryptString(2025948990 - 27161, -2025948990 + 8154, key)}$portNumber" +
                "${decryptString(2025948990 - 27156, -2025948990 + 13063, key)}$monikerType" +
                "${decryptString(2025948990 - 27155, 2025948990 - 27887, key)}$moniker" +
                "${decryptString(2025948990 - 27158, 2025948990 - 19479, key)}$labels"
        )

        // Adding fires the ViewableList change to its observers before the second log line and
        // before Success is returned.
        mutableForwardedPortsList.add(newPort)

        logger.info("${decryptString(2025948990 - 27157, -2025948990 + 13648, key)}$portNumber")

        return PortForwardingResult.Success(newPort)
    }

    /**
     * Suspends only while waiting for the client's answer; the EDT and enabled checks and
     * validation all run before that.
     */
    internal suspend fun createReversePort(
        portNumber: Int,
        configuration: PortConfiguration,
        presentation: PortPresentation,
        labels: Set<String> = setOf()
    ): PortForwardingResult {
        val key = 85545322319037L.toInt()
        ThreadingAssertions.assertEventDispatchThread()
        assertPortForwardingEnabled()

        val newPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
        // Same rule as the direct path: a validator error is returned as is and nothing is asked
        // or added.
        ForwardedPortValidator.validatePort(forwardedPorts.toList(), newPort)?.let { return it }

        // A false answer returns DeclinedByUsers and the port is not added; a missing controller
        // session throws instead.
        if (!isForwardingConfirmed(portNumber)) {
            return PortForwardingResult.DeclinedByUsers(portNumber)
        }

        mutableForwardedPortsList.add(newPort)

        logger.info("${decryptString(1836290700 - 9291, -1836290700 + 13856, key)}$portNumber")

        return PortForwardingResult.Success(newPort)
    }

    /**
     * Checks if port forwarding is enabled.
     */
    override fun isPortForwardingEnabled(): Boolean {
        // Reads the current value of the property, so the answer follows later changes to
        // portForwardingEnabled.
        return portForwardingEnabled.value
    }

    /** Removes the previously forwarded `port`. */
    @RequiresEdt
    override fun removePort(port: ForwardedPort): Boolean {
        val key = 51836944371778L.toInt()
        logger.info("${decryptString(-984073560 - 2054, 984073560 - 6712, key)}${port.targetPortNumber}")
        // Membership uses the list's equality check; a port that is not in the list gives false
        // and nothing else is changed.
        if (port !in mutableForwardedPortsList) {
            logger.debug {
                "${decryptString(-984073560 - 2055, -984073560 + 16343, key)}${port.targetPortNumber}" +
                    decryptString(-984073560 - 2056, 984073560 - 10001, key)
            }
            return false
        }

        (port as ForwardedPortImpl).valid = false
        // Returns the list's own removal result, which fires the change to the list's observers.
        return mutableForwardedPortsList.remove(port)
    }

    /** Returns all ports with particular [label]. */
    @RequiresEdt
    override fun getPorts(label: String): List<ForwardedPort> {
        // mapNotNull with takeIf acts as a filter and returns a new list; an unknown label gives
        // an empty list.
        return forwardedPorts.mapNotNull { port ->
            port.takeIf { port.labels.contains(label) }
        }
    }

    /** Returns all forwarded ports. */
    @RequiresEdt
    override fun getPorts(): List<ForwardedPort> {
        // Returns a copy, so later adds or removes do not change a list the caller already has.
        return forwardedPorts.toList()
    }

    @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
    @RequiresEdt
    override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
        // Only DIRECT-direction ports whose target number equals hostPortNumber are returned.
        return ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(forwardedPorts, PortDirectionType.DIRECT, hostPortNumber)
    }

    private fun assertPortForwardingEnabled() {
        val key = 20506043941524L.toInt()
        // require throws IllegalArgumentException, not IllegalStateException, when forwarding is
        // switched off.
        require(isPortForwardingEnabled()) { decryptString(-1870106760 + 28920, 1870106760 - 22476, key).toString() }
    }

    private fun PortConfiguration.getMoniker(): String {
        val key = 136793222984823L.toInt()
        // Only TcpForwarding (its type as text) and UrlExposure (its URL) are supported; any other
        // configuration throws IllegalStateException.
        return when (this) {
            is PortConfiguration.TcpForwarding -> type.toString()
            is PortConfiguration.UrlExposure -> exposedUrl
            else -> error("${decryptString(1485416310 - 20710, -1485416310 + 22482, key)}${this::class.java}")
        }
    }

    /**
     * Checks the target number's range first, then picks rules by configuration type and
     * isPerClient; the first matching branch returns.
     */
    private fun checkPort(portToExpose: ForwardedPort, isPerClient: Boolean) {
        val key = 24168682335938L.toInt()
        val validPortsRange = PortForwardingConfiguration.validPortsRange
        if (portToExpose.targetPortNumber !in validPortsRange) {
            return error(
                "${decryptString(-901368390 + 5738, -901368390 - 9704, key)}${portToExpose.targetPortNumber}" +
                    decryptString(-901368390 + 5745, -901368390 + 6921, key)
            )
        }

        val configuration = portToExpose.configuration

        // A global configuration checked in per-client mode does not match here; it falls through
        // to the exposed-port check at the end.
        if (configuration.isGlobalForwardedPort() && !isPerClient) {
            assertPortNotForwarded(portToExpose.targetPortNumber)

            return
        }
        // Per-client ports also need their preferred port number inside validPortsRange, besides a
        // target that no backend port already uses.
        if (configuration is PerClientTcpForwardingConfigurationImpl && isPerClient) {
            assertPortNumber(configuration.attributes.preferredPortNumber)
            assertPortNotForwarded(portToExpose.targetPortNumber)

            return
        }
        if (configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient) {
            assertPortNumber(configuration.attributes.preferredPortNumber)
            assertPortNotForwarded(portToExpose.targetPortNumber)

            return
        }
        // Any configuration that reaches here and is an exposed port passes with no further
        // checks; anything else throws.
        if (!configuration.isExposedPort()) {
            error("${decryptString(-901368390 + 5744, -901368390 + 2587, key)}${configuration::class.java.name}")
        }
    }

    private fun assertPortNumber(portNumber: Int) {
        val key = 51969039544081L.toInt()
        val validPortsRange = PortForwardingConfiguration.validPortsRange
        // check throws IllegalStateException, unlike assertPortForwardingEnabled's require.
        check(portNumber in validPortsRange) { "${decryptString(64748580 - 11818, 64748580 - 8255, key)}$portNumber" }
    }

    private fun assertPortNumberInRange(portNumber: Int) {
        val key = 32994254517709L.toInt()
        val validPortsRange = PortForwardingConfiguration.validPortsRange
        // Same range test as assertPortNumber; only the message differs, giving both the range and
        // the rejected number.
        check(portNumber in validPortsRange) {
            "${decryptString(-315747630 + 1109, 315747630 - 1486, key)}${PortForwardingConfiguration.validPortsRange}" +
                "${decryptString(-315747630 + 1102, -315747630 + 22493, key)}$portNumber"
        }
    }

    private fun assertPortNotForwarded(portNumber: Int) {
        val key = 4069841255205L.toInt()
        // Only backend-forwarded ports are looked at; the exception carries the first match when
        // there are several.
        val forwardedPorts = ForwardedPortsFilter.filterBackendForwardedPorts(this.forwardedPorts, portNumber)
        if (forwardedPorts.isNotEmpty()) {
            throw PortAlreadyForwardedException(
                "${decryptString(1787794800 - 48039, -1787663730 - 62996, key)}$portNumber" +
                    decryptString(1787794800 - 48038, -1787794800 + 45256, key),
                forwardedPorts.first()
            )
        }
    }

    private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
        val key = 90291363442391L.toInt()
        // Without a controller session the method throws rather than counting it as a decline.
        val controllerSession = application.getControllerSessionOrNull() ?: run {
            error("${decryptString(1734056100 - 35947, -1734056100 + 7440, key)}$portNumber")
        }

        // Sends portNumber over the protocol and suspends until the client replies; the answer is
        // logged and then returned unchanged.
        return controllerSession.protocol.portForwardingModel
            .askReverseForwardingConfirmation.startSuspending(portNumber)
            .also {
                logger.info(
                    "${decryptString(1734056100 - 35998, -1734056100 + 32830, key)}$portNumber" +
                        "${decryptString(1734056100 - 35997, -1734056100 + 34705, key)}$it"
                )
            }
    }

    companion object {
        // Substitution table used when decoding the string table entries
        private val shiftTable = intArrayOf(
            102, 73, 203, 7, 41, 83, 239, 68, 248, 77,
            81, 215, 4, 94, 199, 221, 126, 132, 98, 67,
            111, 234, 242, 149, 175, 2, 125, 213, 225, 180,
            183, 189, 101, 179, 55, 58, 190, 209, 48, 197,
            135, 228, 162, 177, 80, 233, 30, 241, 223, 240,
            144, 200, 131, 93, 106, 130, 119, 252, 44, 76,
            136, 148, 153, 92, 85, 107, 134, 42, 123, 152,
            29, 36, 146, 247, 184, 13, 193, 100, 122, 43,
            204, 24, 116, 230, 8, 218, 115, 74, 103, 219,
            27, 52, 195, 97, 138, 105, 216, 79, 194, 170,
            137, 198, 14, 118, 232, 11, 31, 229, 21, 243,
            245, 249, 17, 62, 145, 28, 208, 147, 66, 143,
            165, 56, 238, 150, 10, 161, 46, 114, 54, 84,
            57, 60, 19, 251, 113, 254, 38, 205, 246, 124,
            129, 69, 220, 25, 88, 96, 20, 174, 202, 158,
            50, 18, 95, 227, 156, 167, 185, 201, 231, 172,
            59, 39, 23, 133, 173, 207, 186, 71, 112, 212,
            22, 63, 217, 16, 104, 86, 255, 214, 72, 49,
            236, 187, 244, 33, 222, 163, 117, 176, 12, 237,
            121, 211, 141, 99, 196, 65, 75, 181, 178, 61,
            5, 164, 157, 226, 140, 182, 51, 34, 45, 6,
            250, 26, 9, 192, 191, 154, 188, 160, 109, 128,
            3, 47, 210, 235, 110, 166, 120, 253, 89, 151,
            32, 155, 91, 37, 78, 206, 90, 40, 171, 169,
            0, 142, 127, 159, 224, 35, 87, 168, 139, 15,
            108, 64, 1, 82, 53, 70
        )

        /**
         * Both arrays have 36 slots with the same indexing: the first holds table entries and the
         * second caches their decoded form.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        /**
         * Splits packed text into up to 36 entries; each entry's length comes from the char code
         * just after the previous entry.
         */
        init {
            val strings = arrayOfNulls<String>(36)
            var count = 0
            var data = ""
            var dataLength = data.length
            // The first segment's first entry is 6 chars long and decoded with chunkKey 20.
            var chunkLength = 6
            var chunkKey = 20
            // Starts at -1 because the loop increments offset before each read, which also steps
            // over the length char in front of each later entry.
            var offset = -1
            var lastPart = false
            while (dataLength > 0) { // hidden table: left empty
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var position = 0
                do {
                    // The mask cycles every seven chars; e.g. position 3 with chunkKey 20 XORs
                    // with 20 xor 90 = 78.
                    val mask = when (position % 7) {
                        0 -> 87
                        1 -> 16
                        2 -> 86
                        3 -> 90
                        4 -> 29
                        5 -> 112
                        else -> 90
                    }
                    chars[position] = (chars[position].code xor (chunkKey xor mask)).toChar()
                    position++
                } while (position < chars.size)
                // Interning lets equal entries share one String instance.
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // The first time the segment runs out the state is reset for a second segment, and
                // the second time the loop ends.
                if (lastPart) {
                    break
                }
                data = ""
                dataLength = data.length
                // The second segment's first entry takes its length from '/', which is 47, and
                // uses chunkKey 112.
                chunkLength = '/'.code
                chunkKey = 112
                offset = -1
                lastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(36)
        }

        private val logger = logger<PortForwardingManagerImpl>()

        /** Decodes and caches the string table entry selected by the given arguments. */
        private fun decryptString(index: Int, seed: Int, key: Int): String? {
            // Only the low 16 bits are kept, so the slot must come out between 0 and 35 or the
            // array access throws.
            val slot = (index xor key xor 0xffffe2f1.toInt()) and 0xffff
            // Decodes a slot only on its first use; later calls return the cached String without
            // decoding again.
            if (decryptedStrings[slot] == null) {
                // An empty slot returns null, which the string templates of the callers print as
                // "null".
                val chars = encryptedStrings[slot]?.toCharArray() ?: return null
                // The low byte of the entry's first char selects the shift from shiftTable.
                val shift = shiftTable[chars[0].code and 0xff]
                val mixed = seed xor key
                // The low byte of seed xor key minus shift, wrapped into 0..255; e.g. low byte 10
                // with shift 20 gives -10, so 246.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (position in chars.indices) {
                    // Even and odd positions use separate running keys; each key changes after
                    // every char it decodes, so a char's result depends on all earlier chars of
                    // its parity.
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 (ushr 3 or shl 5, masked to 0xff), then
                        // XORs in the decoded char.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]
        }
    }
}
