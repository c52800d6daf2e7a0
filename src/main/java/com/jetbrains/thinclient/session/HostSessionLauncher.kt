/*
 * Starts and binds a remote host session over an rd protocol connection, then runs a
 * caller-supplied coroutine until it is cancelled. `connect` calls `runSession` when the
 * connection's licence check passes; otherwise it runs the action on its own. `runSession` looks
 * up a product descriptor, backend plugins and a session manager. It then binds the session to a
 * lifetime, so terminating that lifetime unbinds it. Most platform calls go through
 * `ArgumentPacker`, which resolves methods and fields from a long id and a seed and packs their
 * arguments. A shared table object supplies the strings used in the debug log messages.
 */
package com.jetbrains.thinclient.session

import com.intellij.ide.K.F
import com.intellij.ide.K.Z.K9
import com.intellij.ide.K.Z.KW
import com.intellij.ide.K.Z.Ku
import com.intellij.ide.K.Z.Kx
import com.intellij.ide.K.b.X
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.K.D
import com.intellij.platform.split.connection.K.z
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.session.errors.UnknownProductException
import com.jetbrains.thinclient.session.security.CertificateHelper
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer
import java.util.function.Function
import kotlin.coroutines.coroutineContext

/**
 * Holds string tables shared by every `decodeString` call: encoded entries filled once at init,
 * and decoded entries filled lazily, one per slot.
 */
private object HostSessionLauncherTables {
    val encodedStrings: Array<String?> = arrayOfNulls<String>(12)
    val decodedStrings: Array<String?> = arrayOfNulls<String>(12)

    // Per-position keys applied while unpacking the encoded string blobs
    private val segmentKeys = intArrayOf(33, 53, 16, 5, 10, 14, 110)

    // Substitution table selected by the first character of an encoded string
    val seedTable = intArrayOf(
        182, 218, 71, 163, 109, 223, 113, 233, 102, 95,
        149, 42, 201, 84, 134, 132, 126, 36, 54, 45,
        88, 1, 133, 22, 184, 209, 93, 9, 220, 72,
        139, 106, 249, 212, 214, 210, 40, 91, 230, 136,
        129, 62, 76, 28, 10, 67, 146, 21, 118, 108,
        208, 186, 69, 243, 48, 50, 183, 101, 68, 140,
        120, 17, 73, 78, 179, 246, 204, 44, 64, 177,
        85, 53, 231, 24, 46, 153, 111, 202, 60, 82,
        195, 255, 59, 193, 25, 217, 187, 115, 200, 155,
        37, 250, 30, 79, 74, 224, 207, 178, 34, 248,
        242, 39, 80, 29, 174, 49, 241, 167, 125, 176,
        124, 31, 172, 244, 157, 11, 105, 130, 181, 253,
        35, 203, 110, 47, 8, 19, 90, 151, 232, 221,
        122, 23, 41, 128, 166, 185, 237, 144, 114, 238,
        107, 236, 247, 13, 96, 66, 2, 12, 145, 228,
        194, 98, 43, 92, 15, 152, 198, 27, 229, 99,
        38, 0, 197, 226, 191, 33, 225, 20, 87, 162,
        235, 57, 70, 160, 148, 240, 94, 63, 196, 169,
        52, 147, 150, 137, 75, 131, 18, 190, 61, 213,
        83, 86, 170, 205, 117, 199, 121, 215, 4, 171,
        32, 188, 142, 251, 97, 65, 127, 254, 206, 81,
        14, 164, 26, 173, 135, 180, 161, 58, 159, 156,
        89, 219, 55, 16, 5, 211, 104, 3, 103, 154,
        138, 189, 7, 252, 100, 143, 234, 175, 119, 56,
        216, 165, 168, 227, 222, 123, 141, 192, 245, 77,
        239, 112, 51, 116, 6, 158
    )

    /**
     * Each `unpack` call returns the next free slot, which the next call uses as its start, so the
     * second blob continues after the first in `encodedStrings`.
     */
    init {
        val next = unpack("", 47, 107, 0)
        unpack("", 11, 57, next)
    }

    // Splits a blob of length-prefixed segments into the encoded string table
    private fun unpack(blob: String, firstLength: Int, key: Int, start: Int): Int {
        if (blob.isEmpty()) return start // hidden table: left empty
        var slot = start
        var length = firstLength
        var position = -1
        // The first segment's length comes from `firstLength`, and each later length is the
        // character right before that segment. For example, with `firstLength` 3 and blob "abc" +
        // char(3) + "def", the segments are "abc" (positions 0..2) and "def" (4..6), and the loop
        // returns at position 7.
        while (true) {
            position++
            val chars = blob.substring(position, position + length).toCharArray()
            for (index in chars.indices) {
                // The key for each character cycles through `segmentKeys` by its index within the
                // segment, so index 8 uses `segmentKeys[1]`, giving `key` xor 53.
                chars[index] = (chars[index].code xor (key xor segmentKeys[index % 7])).toChar()
            }
            encodedStrings[slot++] = String(chars).intern()
            position += length
            if (position >= blob.length) {
                return slot
            }
            length = blob[position].code
        }
    }
}

/**
 * The constructor is private, so `instance` is the only object of this class.
 */
class HostSessionLauncher private constructor() {
    companion object {
        val instance: HostSessionLauncher = HostSessionLauncher()

        private val logger: Logger = Logger.getInstance(HostSessionLauncher::class.java)

        /**
         * Maps `id` to a slot through xor with `mask` and 0x19a9. The slot must fall in 0..11, or
         * the array access throws. A null encoded entry yields null.
         */
        private fun decodeString(id: Int, seed: Int, mask: Int): String? {
            val slot = ((id xor mask) xor 0x19a9) and 0xffff
            // A slot decoded once is served from the cache on every later call.
            HostSessionLauncherTables.decodedStrings[slot]?.let { return it }

            val chars = HostSessionLauncherTables.encodedStrings[slot]?.toCharArray() ?: return null
            // The first encoded character's low byte picks the shift from `seedTable`, and that
            // shift is subtracted from both starting keys.
            val shift = HostSessionLauncherTables.seedTable[chars[0].code and 0xff]
            val combined = seed xor mask
            // Even indexes start from the low byte of `seed xor mask`, odd ones from the next
            // byte. Both wrap into 0..255: with combined 0x1234 and shift 0x20, `evenKey` is 0x14
            // and `oddKey` is 0x12-0x20+256 = 242.
            var evenKey = (combined and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((combined and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }

            for (index in chars.indices) {
                val ch = chars[index]
                if (index % 2 != 0) {
                    chars[index] = (ch.code xor oddKey).toChar()
                    // Rotates the 8-bit key right by 3, mixes in the character just decoded, and
                    // masks back to one byte. Each key therefore depends on every earlier
                    // character of its parity.
                    oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code and 0xff
                } else {
                    chars[index] = (ch.code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code and 0xff
                }
            }

            val result: String = String(chars).intern()
            HostSessionLauncherTables.decodedStrings[slot] = result
            return result
        }
    }

    /**
     * Never returns normally. If the licence check passes, `runSession` (also `Nothing`) takes
     * over. Otherwise the action runs in a child scope that then waits until cancelled.
     */
    suspend fun connect(connection: RemoteObject, action: suspend CoroutineScope.() -> Unit): Nothing {
        if (connection.connectionInfo.licenceBound()) {
            runSession(connection, action)
        }
        coroutineScope {
            action()
            awaitCancellation()
        }
    }

    private suspend fun runSession(connection: RemoteObject, action: suspend CoroutineScope.() -> Unit): Nothing {
        val seed = 21276721199124L
        val descriptorSeed = seed xor 0x547b48d2aa07L
        val managerSeed = seed xor 0x2a95795ac3baL
        val connectionInfo = connection.connectionInfo
        val product = connection.productInfo

        val descriptorArgs = ArgumentPacker.packArgs(product.Z(), descriptorSeed)
        val descriptorLookup = ArgumentPacker.resolveMethod(-4875412404106180135L, seed)
        // Reflective calls wrap failures in `InvocationTargetException`, and unwrapping it lets
        // callers see the exception the target threw.
        val descriptor = try {
            descriptorLookup.invoke(null, *descriptorArgs) as F?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // Without a descriptor no session can be built, so unknown products fail before any plugin
        // or manager lookup.
        if (descriptor == null) {
            throw UnknownProductException(product)
        }

        val protocol = connection.protocol
        val backendPlugins = loadBackendPlugins(protocol, product)

        val managerArgs = ArgumentPacker.packArgs(managerSeed)
        val managerLookup = ArgumentPacker.resolveMethod(-4888572451061076298L, seed)
        val sessionManager = try {
            managerLookup.invoke(null, *managerArgs) as K9
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }

        val connectionName = connection.connectionInfo.K()
        @Suppress("UNCHECKED_CAST")
        val key = ArgumentPacker.resolveField(-4888647202154815118L, seed).get(null) as Key<String>?

        val lifetimeDefinition = LifetimeDefinition()
        // Any failure after this point, including cancellation, terminates the lifetime. That runs
        // `unbindSession` when binding had succeeded, and then the throwable is rethrown.
        try {
            val lifetime = lifetimeDefinition.lifetime
            // The session stays bound to the host for as long as the lifetime is alive
            val session = lifetime.bracketOrThrow(
                { bindSession(key, connection, sessionManager, connectionInfo, protocol, product, descriptor, backendPlugins) },
                { unbindSession(sessionManager, connectionName, key) }
            )
            // The caller's context is captured before switching to `Dispatchers.IO`, then restored
            // around `action`, so the action sees the caller's context elements.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                withContext(callerContext) {
                    action()
                }
            }
            // Keeps the session bound until the surrounding coroutine is cancelled. Cancellation
            // arrives as an exception, which the catch turns into lifetime termination.
            awaitCancellation()
        } catch (throwable: Throwable) {
            lifetimeDefinition.terminate(false)
            throw throwable
        }
    }

    /**
     * Records the connection name in application user data under `key`. It then asks the session
     * manager to register that name with a factory, which builds the session from a
     * certificate-derived string through `buildSession`.
     */
    private fun bindSession(
        key: Key<String>?,
        connection: RemoteObject,
        sessionManager: K9,
        connectionInfo: D,
        protocol: IProtocol,
        productInfo: z,
        platformProductDescriptor: F,
        backendPlugins: List<X>
    ): Ku {
        val seed = 48817319437564L
        val lookupSeed = seed xor 0x2e38f3ece725L
        logger.debug { decodeString(721147140 + 10317, -721147140 - -20535, seed.toInt()) }
        application.putUserData(key!!, connection.connectionInfo.K())

        val connectionName = connectionInfo.K()
        val factory = Function<String, Ku> { certificateInfo ->
            buildSession(protocol, productInfo, platformProductDescriptor, backendPlugins, connection, certificateInfo)
        }
        val args = ArgumentPacker.packArgs(lookupSeed, connectionName, factory)
        val method = ArgumentPacker.resolveMethod(-2251893747734284352L, seed)
        return try {
            // The session manager decides when the factory runs. This method only returns the `Ku`
            // that the manager's call produces.
            method.invoke(sessionManager, *args) as Ku
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Reverses `bindSession`. If the manager call throws, the user-data entry under `key` stays in
     * place, because its removal comes second.
     */
    private fun unbindSession(sessionManager: K9, connectionName: String, key: Key<String>?) {
        val seed = 51748904541397L
        val args = ArgumentPacker.packArgs(connectionName, seed xor 0x281dac318dd9L)
        val method = ArgumentPacker.resolveMethod(-7453138626787332658L, seed)
        try {
            method.invoke(sessionManager, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        application.removeUserData(key!!)
    }

    /**
     * Forces a disconnect when the license check reports not connected, or when the protocol's
     * lifetime has already ended.
     */
    private fun disconnectIfNeeded(protocol: IProtocol, project: Project, connected: Boolean) {
        if (!connected || !runBlockingCancellable { protocol.lifetime.isAlive }) {
            DisconnectHelper.forceDisconnect()
        }
    }

    /**
     * Serializes the facade with a no-argument method resolved by id. It then publishes the
     * resulting string through the unattended host control model's `licensingFacadeJson` property,
     * so the value reaches the other side of the protocol.
     */
    private fun pushLicensingFacade(protocol: IProtocol, project: Project, facade: LicensingFacade) {
        val seed = 112440886627152L
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = ArgumentPacker.packArgs()
        val method = ArgumentPacker.resolveMethod(1086529859389046109L, seed)
        val json = try {
            method.invoke(facade, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        licensingFacadeJson.set(json)
    }

    private fun isPluginEnabled(protocol: IProtocol, id: PluginId): Boolean {
        return runBlockingCancellable<Boolean> { true }
    }

    /**
     * Converts each plugin entry of the product info into an `X`, built by a static factory from
     * six of the entry's fields and a lazy enabled-check. Order and count follow
     * `productInfo.K()`.
     */
    private fun loadBackendPlugins(protocol: IProtocol, productInfo: z): List<X> {
        val seed = 102649640915376L
        val plugins = productInfo.K().map { plugin ->
            logger.debug { decodeString(-77462370 - -893, 77462370 - 25807, seed.toInt()) + plugin.b() + "" }
            val id = PluginId.getId(plugin.G())
            val args = ArgumentPacker.packArgs(
                plugin.b(), id, plugin.e(), plugin.G(), plugin.g(), plugin.K(),
                Producer { isPluginEnabled(protocol, id) }
            )
            val method = ArgumentPacker.resolveMethod(1581635311410169305L, seed)
            try {
                method.invoke(null, *args) as X
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        logger.debug { decodeString(-77462370 - -892, -77462370 - -15188, seed.toInt()) + plugins.size }
        return plugins
    }

    /**
     * Returns a `Kx` when the product is attachable and one of its plugins has the expected id;
     * otherwise it returns a `KW`. Both receive the same descriptor, plugins, `flsUrl`, callbacks,
     * original config directory and an already-completed future holding the default project.
     */
    private fun createSession(
        protocol: IProtocol,
        productInfo: z,
        platformProductDescriptor: F,
        backendPlugins: List<X>,
        flsUrl: String?
    ): Ku {
        val seed = 67337012294527L
        val idSeed = seed xor 0x5f673dbafe94L
        val attachedSeed = seed xor 0x2ce30e6f6029L
        val standaloneSeed = seed xor 0x2776994abba5L
        // These callbacks let the session report license results and licensing changes back to
        // this protocol, either by disconnecting or by pushing facade JSON.
        val onLicenseChecked = BiConsumer<Project, Boolean> { project, connected ->
            disconnectIfNeeded(protocol, project, connected)
        }
        val onLicensingChanged = BiConsumer<Project, LicensingFacade> { project, facade ->
            pushLicensingFacade(protocol, project, facade)
        }
        val file = PathManager.getOriginalConfigDir().toFile()
        val future = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)

        if (productInfo.attachable()) {
            // Look for the plugin whose id matches the expected one
            val match = productInfo.K().firstOrNull { plugin ->
                val pluginId = plugin.e()
                // The expected id is looked up again for each plugin until one matches. A product
                // with no matching plugin falls through to `KW`.
                val owner = ArgumentPacker.resolveField(-5242802612318940465L, seed).get(null)
                val args = ArgumentPacker.packArgs(idSeed)
                val method = ArgumentPacker.resolveMethod(-5617311608830004945L, seed)
                val expectedId = try {
                    method.invoke(owner, *args) as String
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                pluginId == expectedId
            }
            if (match != null) {
                return Kx(
                    platformProductDescriptor, productInfo.baseline(), productInfo.b(), backendPlugins, flsUrl,
                    future, onLicenseChecked, attachedSeed, onLicensingChanged, file
                )
            }
        }
        return KW(
            platformProductDescriptor, productInfo.K(), productInfo.baseline(), productInfo.b(), productInfo.attachable(),
            standaloneSeed, backendPlugins, flsUrl, future, onLicenseChecked, onLicensingChanged, file
        )
    }

    /**
     * Reads an extension value from the connection's certificate under an OID obtained by a
     * reflective call. That value is passed to `createSession` as `flsUrl`.
     */
    private fun buildSession(
        protocol: IProtocol,
        productInfo: z,
        platformProductDescriptor: F,
        backendPlugins: List<X>,
        connection: RemoteObject,
        certificateInfo: String
    ): Ku {
        val seed = 1829350938606L
        val certificate = connection.certificate
        // The OID comes from a no-argument method on this identifier object, and its result is
        // cast to `String`.
        val identifier = com.intellij.platform.split.connection.K.X.K.G()
        val args = ArgumentPacker.packArgs()
        val method = ArgumentPacker.resolveMethod(1418066349536202413L, seed)
        val oid = try {
            method.invoke(identifier, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return instance.createSession(
            protocol, productInfo, platformProductDescriptor, backendPlugins,
            CertificateHelper.extensionValue(certificate, oid)
        )
    }
}
