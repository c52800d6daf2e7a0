/*
 * Keeps a thin client connected to its peer: observeConnectionInfo reacts to each new
 * ConnectionInfo by running connect under a fresh lifetime, and after a stall or interruption
 * keeps running a ReconnectLoop until the wire leaves those states. connect gathers candidate
 * transports, picks one, performs the handshake and hands the accepted transport to the
 * connection. Wire state changes arrive through onWireState, which emits into wireStateEvents;
 * runConnectionScope waits for that event and then cancels the running connect or reconnect task.
 * onWireState and onReconnected report ping figures to the lifecycle statistics collector. Log
 * texts come from a string table that the companion unpacks once and decodes lazily per slot.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.setup.LinkDescriptions
import com.intellij.platform.split.connection.wire.WireClosed
import com.intellij.platform.split.connection.wire.WireConnected
import com.intellij.platform.split.connection.wire.WireFailed
import com.intellij.platform.split.connection.wire.WireInterrupted
import com.intellij.platform.split.connection.wire.WireStalled
import com.intellij.platform.split.connection.wire.WireState
import com.intellij.platform.split.connection.wire.channel.selection.TransportSelector
import com.intellij.platform.split.connection.wire.handshake.Handshake
import com.intellij.platform.split.connection.wire.handshake.HandshakeAccepted
import com.intellij.platform.split.connection.wire.handshake.HandshakeRejected
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.thinclient.link.remDevLinkFlowType
import com.jetbrains.thinclient.session.errors.ConnectionFailedException
import com.jetbrains.thinclient.session.errors.WireFailureException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionManager(val services: ConnectionServices) {
  /**
   * Each call to next() ends the lifetime it handed out before, so a new connection attempt tears
   * down whatever was bound to the previous attempt; all of them are bounded by the services
   * lifetime.
   */
  internal val lifetimes = SequentialLifetimes(services.lifetime())
  private val connection = services.connection()
  /**
   * Peer name, client id and link type are captured once at construction and reused by every log
   * line and statistics report.
   */
  private val peerName = services.connection().peerName()
  private val clientId = services.connection().clientId()
  private val linkType = services.link().type()
  /**
   * Signals that the current connection task should end. With replay 1 and DROP_OLDEST, tryEmit
   * never fails and only the latest event is kept, so an event emitted before anyone waits is
   * still seen by the next first() unless the replay cache is reset.
   */
  private val wireStateEvents = MutableSharedFlow<Unit>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  /**
   * Prefixes every message with the peer name; a null message is rendered as text by the string
   * template rather than rejected.
   */
  internal fun logMessage(logger: Logger, message: String?, cause: Throwable? = null) {
    logger.info(
      "${decodeString(1284816522, 1284817227, 1284815454)}$peerName${decodeString(1284816521, 1284808839, 1284815454)}$message",
      cause
    )
  }

  /**
   * Throws ConnectionFailedException when the handshake is rejected or gives no result; such
   * exceptions escape through runConnectionScope into observeConnectionInfo.
   */
  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionInfo) {
    val transportSelector = TransportSelector(transportLifetime)
    val setup = ConnectionEstablisher.establish(transportLifetime, connectionSettings, null)
    val transports = setup.transports()
    transportSelector.addCandidates(transports)
    logMessage(logger, decodeString(1229221548, 1229206651, 1229220474))
    val transport = transportSelector.select(transportLifetime)
    logger.info("${decodeString(1229221547, 1229222090, 1229220474)}$peerName${decodeString(1229221546, 1229223508, 1229220474)}${transport.name}")
    // The handshake result decides the outcome: only HandshakeAccepted lets the connection start
    // using the transport.
    when (Handshake.perform(clientId, ClientEnvironment.protocol().handshakeData(), transport)) {
      is HandshakeRejected -> {
        throw ConnectionFailedException("${connection.name}${decodeString(1229221545, 1229221412, 1229220474)}")
      }
      is HandshakeAccepted -> {
        logger.info("${connection.peerName()}${decodeString(1229221544, -1229194540, 1229220474)}${clientId.value}")
        logMessage(logger, "${decodeString(1229221542, -1229198342, 1229220474)}${transport.name}")
        connection.useTransport(transport)
        logMessage(logger, decodeString(1229221541, 1229210416, 1229220474))
        // Returns once connected: the transport closes with transportLifetime (TransportSelector), the reconnect loop times this call.
      }
      null -> {
        // With no handshake result the transport channel is closed here before failing, which the
        // rejected branch does not do.
        transport.channel().close()
        throw ConnectionFailedException("${connection.name}${decodeString(1229221543, 1229222339, 1229220474)}")
      }
    }
  }

  /**
   * Never returns normally: collecting a StateFlow does not complete, so this ends only by
   * cancellation or by an exception from connect or the reconnect loop. All work runs on
   * Dispatchers.IO.
   */
  suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing =
    withContext(Dispatchers.IO) {
      connectionInfoFlow.collect {
        // Uses connectionInfoFlow.value rather than the collected item, so the newest settings are
        // taken; lifetimes.next() ends the previous attempt's lifetime first. The scope returns
        // only after a wire-state event, not when connect returns.
        runConnectionScope { connect(lifetimes.next(), connectionInfoFlow.value) }
        // Checked each time a scope ends; WireClosed leaves the loop and the collector waits for
        // the next ConnectionInfo. Each ReconnectLoop run also ends at the next wire-state event,
        // so repeated stalls give repeated runs.
        while (connection.wireStates().value.let { it == WireStalled || it is WireInterrupted }) { // a dropped link is reconnected
          runConnectionScope { with(ReconnectLoop(connectionInfoFlow, this@ConnectionManager)) { run() } }
        }
      }
    }

  /**
   * Closed, stalled and interrupted states emit an event that ends the current connection scope;
   * WireConnected emits nothing, and WireFailed throws to the caller instead of emitting.
   */
  fun onWireState(wireState: WireState) {
    logger.info("${decodeString(-264381113, 264400756, -264382052)}$wireState")
    when (wireState) {
      WireConnected -> return
      is WireFailed -> throw WireFailureException(wireState.reason())
      WireClosed -> {
        wireStateEvents.tryEmit(Unit)
        return
      }

      WireStalled, is WireInterrupted -> {
        // Stalled and interrupted states are logged and reported as connection failures with both
        // ping values truncated to Int, then fall through to the emit below.
        logMessage(logger, "${decodeString(-264381114, 264391671, -264382052)}$wireState${decodeString(-264381095, -264396267, -264382052)}")
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onConnectionFailed(
          linkType,
          services.pingTracker().pingDirect.value.toInt(),
          services.pingTracker().pingUiThread.value.toInt()
        )
      }
    }
    // Reached only for stalled and interrupted states, since every other branch returns or throws.
    wireStateEvents.tryEmit(Unit)
  }


  /**
   * Runs connectTask as a child and keeps the scope open until the first wire-state event, then
   * cancels the task; a task that finishes normally still waits here, and one that throws makes
   * coroutineScope cancel the wait and rethrow.
   */
  private suspend fun runConnectionScope(connectTask: suspend CoroutineScope.() -> Unit) {
    coroutineScope {
      wireStateEvents.resetReplayCache() // an event of the previous connection must not end this one
      val connectionJob = launch(block = connectTask)
      wireStateEvents.first()
      connectionJob.cancel()
    }
  }

  /**
   * Reports a successful reconnection with the elapsed time in whole milliseconds, for example a
   * Duration of 1.5 seconds becomes 1500, plus current ping values and the link description.
   */
  internal fun onReconnected(reconnectionDuration: Duration) {
    val pingTracker = services.pingTracker()
    // Passes both the link type read now from services and the one cached at construction.
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
      services.link().type(),
      true,
      linkType,
      pingTracker.pingDirect.value.toInt(),
      pingTracker.pingUiThread.value.toInt(),
      reconnectionDuration.inWholeMilliseconds,
      LinkDescriptions.describe(services.link()),
      remDevLinkFlowType
    )
  }

  companion object {
    /**
     * Filled at class initialisation; decodedStrings caches decoded entries under the same slot
     * index, and both tables hold 19 entries.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(19)
    internal val logger = Logger.getInstance(Companion::class.java)

    // Splits the length-prefixed blobs into the table of encoded message strings.
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(19)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first chunk of a blob has a fixed length; every later chunk length is read from the
      // character just before that chunk.
      var chunkLength = 10
      // Starts at -1 so the increment at the top of each pass lands on the first character, and on
      // later passes steps over the length character.
      var position = -1
      var key = 93
      var lastBlob = false
      while (blobLength > 0) { // hidden table: left empty
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with the blob key combined with a mask that cycles through
          // seven values by position within the chunk.
          val mask = when (i % 7) {
            0 -> 62
            1 -> 101
            2 -> 17
            3 -> 57
            4 -> 33
            5 -> 95
            else -> 24
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // More data remains in this blob: read the next chunk length and keep going.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) {
          break
        }
        // After the first blob, switch once to the second blob with its own key and starting chunk
        // length; lastBlob makes the loop stop after that blob is used up.
        blob = ""
        blobLength = blob.length
        chunkLength = 5
        position = -1
        key = 109
        lastBlob = true
      }
      return strings
    }

    // Decodes a message string from the table once and caches it.
    private fun decodeString(index: Int, key: Int, seed: Int): String? {
      // The table slot is index and seed XORed with a constant and kept to 16 bits; it must be
      // below 19 or the array access throws.
      val slot = (index xor seed xor 0x4d5) and 0xffff
      if (decodedStrings[slot] == null) {
        // A missing table entry returns null and is not cached, so the lookup is repeated on the
        // next call.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        // The first character's low byte picks an offset from a fixed 256-way table; that
        // character is then decoded in the loop below like the rest.
        val offset = when (chars[0].code and 0xff) {
          0 -> 39
          1 -> 122
          2 -> 42
          3 -> 168
          4 -> 248
          5 -> 60
          6 -> 236
          7 -> 64
          8 -> 250
          9 -> 138
          10 -> 166
          11 -> 18
          12 -> 32
          13 -> 105
          14 -> 99
          15 -> 196
          16 -> 143
          17 -> 193
          18 -> 238
          19 -> 153
          20 -> 235
          21 -> 234
          22 -> 184
          23 -> 213
          24 -> 98
          25 -> 53
          26 -> 91
          27 -> 49
          28 -> 253
          29 -> 36
          30 -> 72
          31 -> 35
          32 -> 132
          33 -> 86
          34 -> 139
          35 -> 156
          36 -> 217
          37 -> 180
          38 -> 242
          39 -> 106
          40 -> 4
          41 -> 243
          42 -> 187
          43 -> 208
          44 -> 185
          45 -> 182
          46 -> 67
          47 -> 12
          48 -> 140
          49 -> 94
          50 -> 221
          51 -> 63
          52 -> 123
          53 -> 43
          54 -> 104
          55 -> 77
          56 -> 131
          57 -> 61
          58 -> 227
          59 -> 199
          60 -> 146
          61 -> 34
          62 -> 150
          63 -> 201
          64 -> 224
          65 -> 80
          66 -> 108
          67 -> 141
          68 -> 155
          69 -> 16
          70 -> 57
          71 -> 26
          72 -> 97
          73 -> 207
          74 -> 79
          75 -> 210
          76 -> 157
          77 -> 179
          78 -> 215
          79 -> 114
          80 -> 33
          81 -> 197
          82 -> 3
          83 -> 163
          84 -> 192
          85 -> 246
          86 -> 58
          87 -> 244
          88 -> 127
          89 -> 5
          90 -> 191
          91 -> 14
          92 -> 144
          93 -> 251
          94 -> 176
          95 -> 133
          96 -> 101
          97 -> 218
          98 -> 233
          99 -> 169
          100 -> 205
          101 -> 75
          102 -> 48
          103 -> 125
          104 -> 25
          105 -> 237
          106 -> 120
          107 -> 115
          108 -> 226
          109 -> 152
          110 -> 190
          111 -> 56
          112 -> 1
          113 -> 47
          114 -> 183
          115 -> 17
          116 -> 167
          117 -> 88
          118 -> 126
          119 -> 78
          120 -> 148
          121 -> 137
          122 -> 162
          123 -> 124
          124 -> 145
          125 -> 111
          126 -> 174
          127 -> 231
          128 -> 195
          129 -> 209
          130 -> 240
          131 -> 69
          132 -> 107
          133 -> 206
          134 -> 159
          135 -> 241
          136 -> 82
          137 -> 66
          138 -> 151
          139 -> 225
          140 -> 249
          141 -> 50
          142 -> 103
          143 -> 59
          144 -> 228
          145 -> 160
          146 -> 222
          147 -> 165
          148 -> 135
          149 -> 90
          150 -> 30
          151 -> 70
          152 -> 220
          153 -> 87
          154 -> 112
          155 -> 62
          156 -> 13
          157 -> 51
          158 -> 129
          159 -> 204
          160 -> 158
          161 -> 100
          162 -> 128
          163 -> 27
          164 -> 200
          165 -> 116
          166 -> 219
          167 -> 84
          168 -> 92
          169 -> 177
          170 -> 194
          171 -> 211
          172 -> 102
          173 -> 247
          174 -> 21
          175 -> 161
          176 -> 255
          177 -> 10
          178 -> 20
          179 -> 202
          180 -> 11
          181 -> 239
          182 -> 164
          183 -> 29
          184 -> 15
          185 -> 142
          186 -> 147
          187 -> 119
          188 -> 45
          189 -> 130
          190 -> 54
          191 -> 254
          192 -> 65
          193 -> 68
          194 -> 95
          195 -> 83
          196 -> 85
          197 -> 2
          198 -> 117
          199 -> 178
          200 -> 46
          201 -> 109
          202 -> 171
          203 -> 31
          204 -> 73
          205 -> 37
          206 -> 172
          207 -> 118
          208 -> 170
          209 -> 154
          210 -> 38
          211 -> 212
          212 -> 203
          213 -> 9
          214 -> 149
          215 -> 110
          216 -> 232
          217 -> 181
          218 -> 136
          219 -> 188
          220 -> 71
          221 -> 186
          222 -> 214
          223 -> 6
          224 -> 8
          225 -> 41
          226 -> 229
          227 -> 113
          228 -> 252
          229 -> 19
          230 -> 175
          231 -> 121
          232 -> 223
          233 -> 230
          234 -> 44
          235 -> 0
          236 -> 93
          237 -> 245
          238 -> 216
          239 -> 55
          240 -> 7
          241 -> 74
          242 -> 134
          243 -> 24
          244 -> 23
          245 -> 89
          246 -> 198
          247 -> 173
          248 -> 22
          249 -> 52
          250 -> 76
          251 -> 81
          252 -> 40
          253 -> 96
          254 -> 189
          else -> 28
        }
        // Two starting keys come from key xor seed: its low byte for even positions and its second
        // byte for odd ones, each minus offset and wrapped into 0..255; a byte of 10 with offset
        // 39 gives -29, wrapped to 227.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right by 3 bits within a byte and XORed with
            // the decoded character, so each output depends on all earlier characters of the same
            // parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached so later calls for this slot return the same instance without
        // decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
