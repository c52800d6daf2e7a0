/*
 * Keeps a concurrent list of transport creators and races them to produce one working transport.
 * startTransports launches every registered creator in its own coroutine. Each one builds a
 * transport, sends it an init frame through attachTransport, and waits in awaitReady for an
 * accepted init response; the first accepted transport completes a shared future. Every attempt
 * runs under a lifetime nested in one per-call lifetime, which is itself nested in the registry's
 * lifetime, so losing attempts and timeouts can be torn down together. onCreatorDone tallies
 * creators that fail and fails the future once the tally reaches the number of registered
 * creators, while scheduleRetry reruns a SessionConnector up to a fixed attempt limit.
 */
package com.intellij.platform.split.connection.creation.lifecycle

import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.ConnectionScopes
import com.intellij.platform.split.connection.core.config.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.creation.failure.TransportCreationException
import com.intellij.platform.split.connection.state.frame.model.InitResponseFrame
import com.intellij.platform.split.connection.state.frame.model.factory.FrameFactory
import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The constructor lifetime is the parent of every per-call lifetime created in startTransports and
 * of each SessionConnector started by scheduleRetry, so terminating it ends all transports this
 * registry started.
 */
internal class TransportCreatorRegistry(private val lifetime: Lifetime) : TransportCreatorSource {

    /**
     * A concurrent list, so creators can be added from one thread while another thread copies or
     * filters the list.
     */
    private val creators: ConcurrentList<Endpoint> = ContainerUtil.createConcurrentList()

    /**
     * Reads the companion-level counter, so the value counts startTransports calls across all
     * registry instances, not just this one.
     */
    val issuedCount: Int get() = issuedCounter.get()

    /**
     * Returns a copy, so callers can iterate it while creators are still being added.
     */
    override val allCreators: List<Endpoint> get() = creators.toList()

    override fun addCreator(creator: Endpoint) {
        creators.add(creator)
    }

    /**
     * Adds the creators one at a time, not as one atomic step, so a concurrent reader can see only
     * part of the batch.
     */
    override fun addCreators(creators: List<Endpoint>) {
        for (creator in creators) {
            this.addCreator(creator)
        }
    }

    /**
     * Builds a new filtered list on each call; it is empty when no creator reports the requested
     * transport type.
     */
    override fun getCreatorsByType(transportType: TransportType): List<Endpoint> {
        return creators.filter { it.transportType() == transportType }
    }

    /**
     * Launches all registered creators concurrently and waits for the first successful transport.
     *
     * @return the first successful [TransportInfo]; throws if none is created within the timeout
     */
    override suspend fun startTransports(lifetime: Lifetime): TransportInfo {
        // Only the low 32 bits of this key reach decryptString, because toInt() truncates the
        // Long.
        val stringKey = 81188764097033L
        Log.logger().info(decryptString(-997311630 - -5881, 997311630 + 11063, stringKey.toInt()) + creators.size)

        // With no creators, no coroutine could ever complete the future, so the call fails at once
        // instead of waiting for the full timeout.
        if (creators.isEmpty()) {
            throw TransportCreationException(decryptString(-997311630 - -5878, -997311630 - -1223, stringKey.toInt()))
        }
        val resultDeferred = CompletableFuture<TransportInfo>()
        // This lifetime is nested under the registry's lifetime, not under the lifetime parameter;
        // the onTermination hook below links the two, so ending the caller's lifetime still tears
        // down every attempt.
        val serverUpdatesLifetime = this.lifetime.createNested()
        // getAndIncrement gives each call a distinct number, starting at 0, which tags every log
        // line from this race.
        val creatorCounter = issuedCounter.getAndIncrement()

        val creatorName = decryptString(-997311630 - -5879, 997311630 + 5643, stringKey.toInt()) + creatorCounter
        lifetime.onTermination {
            Log.logger().debug {
                creatorName + decryptString(60816480 + (-27788).toChar().code, 60816480 + (-9838).toChar().code,
                    13228438407077L.toInt())
            }
            serverUpdatesLifetime.terminate()
        }

        // Counts creators that finished without producing a transport
        val failedTransportsCount = AtomicInteger(0)
        // Snapshot of the creators, so the set of launched coroutines stays fixed even if creators
        // are added during the race.
        val creatorsCopy = creators.toList()

        for (creator in creatorsCopy) {
            val transportType = creator.transportType().stringId
            val uniqueCreatorName = decryptString(-997311630 - -5876, 997311630 - 3841, stringKey.toInt()) + transportType +
                decryptString(-997311630 - -5877, 997311630 + 10273, stringKey.toInt()) + creatorCounter

            Log.logger().debug {
                uniqueCreatorName + decryptString(-997311630 - -5874, 997311630 + 9526, stringKey.toInt()) + creator.name
            }

            // Each creator runs concurrently on the shared connection scope, and the loop does not
            // wait for it, so all creators start at almost the same moment.
            ConnectionScopes.instance().coroutineScope().launch(ConnectionScopes.dispatcher()) {
                val creatorLifetimeDef = serverUpdatesLifetime.createNested()
                // a creator that throws is counted like one whose transport is not accepted
                val transportInfo = runCatching { creator.createTransport(creatorLifetimeDef) }.getOrNull()
                // The transport only counts as won if attachTransport sends the init frame without
                // throwing and awaitReady returns true; an exception in either step becomes false
                // through getOrDefault.
                if (transportInfo != null && runCatching {
                        attachTransport(uniqueCreatorName, transportInfo)
                        awaitReady(uniqueCreatorName, transportInfo)
                    }.getOrDefault(false)) {
                    // complete returns false when another creator already won, and then this
                    // transport's own lifetime is ended so the extra transport does not stay open.
                    if (!resultDeferred.complete(transportInfo)) creatorLifetimeDef.terminate()
                }
                else {
                    // Reached when the creator throws, returns null, or its transport is not
                    // accepted; onCreatorDone decides whether this was the last creator still
                    // running.
                    onCreatorDone(
                        failedTransportsCount,
                        this@TransportCreatorRegistry,
                        resultDeferred,
                        creatorName,
                        creatorCounter,
                        uniqueCreatorName,
                        creator,
                        creatorLifetimeDef
                    )
                }
            }
        }
        // A single overall deadline for the whole race; each creator's handshake also has its own,
        // separate attach timeout inside awaitReady.
        val timeout = ConnectionTimeouts.creationTimeout().value()
        Log.logger().info(creatorName + decryptString(-997311630 - -5875, 997311630 + 4904, stringKey.toInt()) + timeout +
            decryptString(-997311630 - -5872, 997311630 + 338, stringKey.toInt()))
        // When onCreatorDone completes the future exceptionally, await rethrows that
        // TransportCreationException here. A timeout instead yields null and takes the branch
        // below.
        val transportInfo = withTimeoutOrNull(timeout) {
            resultDeferred.await()
        }
            ?: run {
                // On timeout, every attempt still running is torn down before the exception is
                // thrown. On success this lifetime stays alive until the caller's lifetime ends.
                serverUpdatesLifetime.terminate()
                throw IllegalStateException(decryptString(-997311630 - -5873, -997311630 - 6670, stringKey.toInt()) + timeout)
            }
        Log.logger().info(creatorName + decryptString(-997311630 - -5870, -997311630 - -13816, stringKey.toInt()) + transportInfo.name)
        return transportInfo
    }

    /**
     * Attaches a transport by sending it the init frame.
     */
    internal fun attachTransport(creatorName: String, transportInfo: TransportInfo) {
        val stringKey = 133929401245198L
        Log.logger().info(creatorName + decryptString(563994210 - (-14359).toChar().code, 563994210 - (-16425).toChar().code,
            stringKey.toInt()) + transportInfo.name)

        // The init frame carries the transport's own initData. Any exception from building or
        // sending the frame propagates to the caller, and startTransports catches it as a failed
        // creator.
        val initFrame = FrameFactory.createInitFrame(transportInfo.initData())
        transportInfo.channel().send(initFrame)
    }

    /**
     * Returns true only if a frame arrives within the attach timeout, that frame is an
     * InitResponseFrame, and its isAccepted() is true; every other outcome logs and returns false
     * instead of throwing.
     */
    internal suspend fun awaitReady(creatorName: String, transportInfo: TransportInfo): Boolean {
        val stringKey = 124482846836258L
        val timeout = ConnectionTimeouts.attachTimeout().value()
        Log.logger().info(creatorName + decryptString(-1809683490 - 23946, 1809683490 + 16616, stringKey.toInt()) +
            transportInfo.name + decryptString(-1809683490 - 23943, 1809683490 + 24846, stringKey.toInt()) + timeout)
        val initFrameWithTimeout =
            withTimeoutOrNull(timeout) {
                // withTimeoutOrNull turns an expired wait into null, which is handled just below
                // instead of as a cancellation.
                transportInfo.incoming().awaitAttach()
            }
        if (initFrameWithTimeout == null) {
            Log.logger().debug {
                creatorName + decryptString(-1809683490 - 23944, -1809683490 - 24325, stringKey.toInt()) + timeout
            }
            return false
        }
        // Any frame of another type counts as a rejected handshake and is logged as a warning
        // together with the frame itself.
        if (initFrameWithTimeout !is InitResponseFrame) {
            Log.logger().warn(creatorName + decryptString(-1809683490 - 23949, -1809683490 - -2239, stringKey.toInt()) +
                initFrameWithTimeout)
            return false
        }
        return initFrameWithTimeout.isAccepted()
    }

    companion object {
        /**
         * scheduleRetry fails the connect future when the incremented attempt count reaches this
         * value.
         */
        private const val MAX_CONNECT_ATTEMPTS = 3

        /** Drops the failed attempt and connects the endpoint again, until the attempts are used up. */
        internal fun scheduleRetry(
            attempts: AtomicInteger,
            registry: TransportCreatorRegistry,
            connectFuture: CompletableFuture<TransportInfo>,
            address: String,
            sessionId: Int,
            logTag: String,
            endpoint: TransportEndpoint,
            attemptLifetime: LifetimeDefinition,
        ) {
            // The failed attempt's lifetime is ended before anything else, so its resources are
            // released even when no retry follows.
            attemptLifetime.terminate()
            // If another path has already completed the future, no retry is started and the
            // attempt counter is left unchanged.
            if (connectFuture.isDone) return
            // Starting from 0, the first call increments to 1 and the second to 2, and both start
            // a retry; the third call reaches 3 and fails the future with logTag plus address as
            // the message.
            if (attempts.incrementAndGet() >= MAX_CONNECT_ATTEMPTS) {
                connectFuture.completeExceptionally(TransportCreationException(logTag + address))
                return
            }
            ConnectionScopes.instance().coroutineScope().launch(ConnectionScopes.dispatcher()) {
                // The new connector gets a fresh lifetime nested under the registry's lifetime,
                // plus the same future and attempt counter, so later failures keep counting toward
                // the same limit.
                SessionConnector(registry.lifetime.createNested(), endpoint, logTag, sessionId, registry, connectFuture, attempts, address).run()
            }
        }
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Holds up to 27 decoded segments in total across both packed blocks; decryptString
            // indexes into it by slot.
            val strings = arrayOfNulls<String>(27)
            var count = 0
            // Two packed blocks, each a sequence of length-prefixed segments
            for ((packed, mask) in listOf("" to 92, "" to 53)) {
                // The first segment's length comes from this initial value; each later length is
                // read from the character that follows the previous segment.
                var segmentLength = '\u0015'.code
                var offset = -1
                while (packed.isNotEmpty()) { // hidden table: left empty
                    // The offset starts at -1 so that this increment gives 0 for the first
                    // segment; after each later segment it skips the length character.
                    offset++
                    val chars = packed.substring(offset, offset + segmentLength).toCharArray()
                    for (index in chars.indices) {
                        // The shift repeats every 7 characters. XORing it with the block mask
                        // gives a different key byte for each position within a segment.
                        val shift = when (index % 7) {
                            0 -> 116
                            1 -> 32
                            2 -> 104
                            3 -> 28
                            4 -> 39
                            5 -> 53
                            else -> 13
                        }
                        chars[index] = (chars[index].code xor (mask xor shift)).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    offset += segmentLength
                    // Stops when no character is left to serve as the next length prefix.
                    if (offset >= packed.length) break
                    segmentLength = packed[offset].code
                }
            }
            encryptedStrings = strings
            // Starts empty and is filled lazily by decryptString, one slot at a time on first use.
            decryptedStrings = arrayOfNulls(27)
        }

        /**
         * Lives in the companion object, so all registry instances share one sequence of call
         * numbers.
         */
        private val issuedCounter = AtomicInteger(0)

        /**
         * Decodes an obfuscated string constant on first use and caches it.
         */
        private fun decryptString(id: Int, keyBits: Int, salt: Int): String? {
            // The slot is the low 16 bits of id xor salt xor a fixed constant. Callers pass id and
            // salt values that must land within 0 to 26, or the array access throws.
            val slot = (id xor salt xor 0xffffc867.toInt()) and 0xffff
            // Each slot is decoded once and then served from the cache. Two threads that race here
            // decode the same input and store equal strings.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]?.toCharArray() ?: return null
                // The low byte of the first stored character selects one of 256 shift values from
                // this table.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 30
                    1 -> 172
                    2 -> 162
                    3 -> 125
                    4 -> 24
                    5 -> 120
                    6 -> 116
                    7 -> 61
                    8 -> 45
                    9 -> 141
                    10 -> 251
                    11 -> 90
                    12 -> 12
                    13 -> 25
                    14 -> 124
                    15 -> 113
                    16 -> 39
                    17 -> 75
                    18 -> 147
                    19 -> 80
                    20 -> 231
                    21 -> 164
                    22 -> 209
                    23 -> 139
                    24 -> 181
                    25 -> 210
                    26 -> 187
                    27 -> 153
                    28 -> 66
                    29 -> 59
                    30 -> 194
                    31 -> 214
                    32 -> 15
                    33 -> 108
                    34 -> 163
                    35 -> 14
                    36 -> 105
                    37 -> 2
                    38 -> 151
                    39 -> 49
                    40 -> 109
                    41 -> 186
                    42 -> 18
                    43 -> 227
                    44 -> 132
                    45 -> 5
                    46 -> 140
                    47 -> 115
                    48 -> 203
                    49 -> 57
                    50 -> 91
                    51 -> 103
                    52 -> 174
                    53 -> 7
                    54 -> 106
                    55 -> 168
                    56 -> 233
                    57 -> 165
                    58 -> 87
                    59 -> 205
                    60 -> 34
                    61 -> 157
                    62 -> 236
                    63 -> 250
                    64 -> 107
                    65 -> 114
                    66 -> 82
                    67 -> 37
                    68 -> 182
                    69 -> 81
                    70 -> 234
                    71 -> 64
                    72 -> 130
                    73 -> 191
                    74 -> 254
                    75 -> 62
                    76 -> 213
                    77 -> 73
                    78 -> 166
                    79 -> 74
                    80 -> 225
                    81 -> 97
                    82 -> 243
                    83 -> 154
                    84 -> 237
                    85 -> 47
                    86 -> 70
                    87 -> 221
                    88 -> 208
                    89 -> 27
                    90 -> 43
                    91 -> 177
                    92 -> 127
                    93 -> 42
                    94 -> 201
                    95 -> 22
                    96 -> 230
                    97 -> 11
                    98 -> 146
                    99 -> 133
                    100 -> 38
                    101 -> 240
                    102 -> 229
                    103 -> 71
                    104 -> 41
                    105 -> 202
                    106 -> 158
                    107 -> 178
                    108 -> 246
                    109 -> 31
                    110 -> 23
                    111 -> 76
                    112 -> 145
                    113 -> 138
                    114 -> 226
                    115 -> 35
                    116 -> 249
                    117 -> 123
                    118 -> 241
                    119 -> 183
                    120 -> 247
                    121 -> 218
                    122 -> 9
                    123 -> 252
                    124 -> 33
                    125 -> 95
                    126 -> 119
                    127 -> 40
                    128 -> 53
                    129 -> 242
                    130 -> 180
                    131 -> 217
                    132 -> 6
                    133 -> 19
                    134 -> 96
                    135 -> 28
                    136 -> 32
                    137 -> 170
                    138 -> 79
                    139 -> 159
                    140 -> 98
                    141 -> 195
                    142 -> 235
                    143 -> 3
                    144 -> 239
                    145 -> 128
                    146 -> 85
                    147 -> 111
                    148 -> 173
                    149 -> 129
                    150 -> 63
                    151 -> 198
                    152 -> 112
                    153 -> 8
                    154 -> 219
                    155 -> 152
                    156 -> 155
                    157 -> 121
                    158 -> 102
                    159 -> 92
                    160 -> 176
                    161 -> 58
                    162 -> 142
                    163 -> 171
                    164 -> 69
                    165 -> 223
                    166 -> 55
                    167 -> 20
                    168 -> 184
                    169 -> 126
                    170 -> 56
                    171 -> 10
                    172 -> 216
                    173 -> 67
                    174 -> 206
                    175 -> 156
                    176 -> 190
                    177 -> 94
                    178 -> 211
                    179 -> 1
                    180 -> 244
                    181 -> 136
                    182 -> 169
                    183 -> 89
                    184 -> 54
                    185 -> 200
                    186 -> 207
                    187 -> 26
                    188 -> 99
                    189 -> 179
                    190 -> 86
                    191 -> 16
                    192 -> 46
                    193 -> 21
                    194 -> 13
                    195 -> 204
                    196 -> 148
                    197 -> 175
                    198 -> 137
                    199 -> 83
                    200 -> 160
                    201 -> 104
                    202 -> 0
                    203 -> 222
                    204 -> 135
                    205 -> 212
                    206 -> 196
                    207 -> 68
                    208 -> 93
                    209 -> 161
                    210 -> 197
                    211 -> 48
                    212 -> 101
                    213 -> 51
                    214 -> 144
                    215 -> 78
                    216 -> 36
                    217 -> 220
                    218 -> 77
                    219 -> 17
                    220 -> 189
                    221 -> 150
                    222 -> 167
                    223 -> 245
                    224 -> 52
                    225 -> 50
                    226 -> 122
                    227 -> 143
                    228 -> 224
                    229 -> 199
                    230 -> 228
                    231 -> 29
                    232 -> 232
                    233 -> 110
                    234 -> 134
                    235 -> 131
                    236 -> 117
                    237 -> 84
                    238 -> 188
                    239 -> 149
                    240 -> 4
                    241 -> 238
                    242 -> 253
                    243 -> 60
                    244 -> 88
                    245 -> 193
                    246 -> 118
                    247 -> 100
                    248 -> 192
                    249 -> 248
                    250 -> 65
                    251 -> 185
                    252 -> 255
                    253 -> 72
                    254 -> 44
                    else -> 215
                }
                val mixed = keyBits xor salt
                // The even key is the low byte of keyBits xor salt minus the shift, wrapped back
                // into 0..255. For example, a low byte of 16 with a shift of 30 gives -14, which
                // becomes 242.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd key is built the same way from the second byte of the mixed value, so
                // even and odd character positions use separate key streams.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        // After each character, the key is rotated right by 3 bits within a byte
                        // and XORed with the character just decoded. For example, 242 rotates to
                        // 94 before that XOR, so every output depends on earlier output at the
                        // same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
                    }
                    else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Interning shares one instance per distinct text, and storing it in the cache
                // makes later calls for this slot skip decoding.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]
        }

        /**
         * Called once for each creator that finishes without a winning transport; the
         * AtomicInteger makes the tally correct even when creators finish at the same time on
         * different threads.
         */
        private fun onCreatorDone(
            counter: AtomicInteger,
            self: TransportCreatorRegistry,
            resultDeferred: CompletableFuture<TransportInfo>,
            creatorName: String,
            creatorCounter: Int,
            uniqueCreatorName: String,
            creator: Endpoint,
            creatorLifetimeDef: LifetimeDefinition
        ) {
            val stringKey = 10846659755078L
            Log.logger().debug {
                uniqueCreatorName + decryptString(-1867354290 - -(-31512).toChar().code, 1867354290 - 31103, stringKey.toInt()) +
                    creator.name
            }
            val failed = counter.incrementAndGet()
            // The failed creator's nested lifetime is ended right away, releasing whatever it
            // created, before the tally is checked.
            creatorLifetimeDef.terminate(true)

            // Only the failure that brings the count up to the registry's creator count fails the
            // future. With 3 creators, the first two failures just log, and the third completes
            // the future with the exception; if a creator has already won, that completion is
            // ignored.
            if (failed == self.creators.size) {
                val count = self.creators.size
                resultDeferred.completeExceptionally(TransportCreationException(creatorName +
                    decryptString(-1867354290 - -(-31509).toChar().code, -1867354290 - -25477, stringKey.toInt()) + count +
                    decryptString(-1867354290 - -(-31510).toChar().code, 1867354290 - 21412, stringKey.toInt()) + creatorCounter +
                    decryptString(-1867354290 - -(-31507).toChar().code, -1867354290 - -17882, stringKey.toInt())))
            }
        }
    }
}
