/*
 * An RPC interceptor that stamps outgoing calls with causality data and makes incoming results
 * wait for it. interceptCallRequest passes each request through withClock and then
 * withPatchEngine. Each step adds one JSON metadata entry, either the bound database's compressed
 * client clock or the last queued frontend request id, and returns the request unchanged when its
 * precondition fails. interceptCallResult reads a clock from the result metadata and suspends
 * until that clock is reached, turning a timeout into RpcCausalityTimeout. Metadata keys and log
 * texts come from decryptString, which lazily fills decryptedStrings from the table the init block
 * builds.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.builtins.nullable

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  /**
   * Holds the table entries produced by init, one per slot, with ten slots; decryptString reads
   * them by slot index.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Same-size cache of decoded entries, so each slot is decoded at most once.
   */
  private val decryptedStrings: Array<String?>

  init {
    // Unpacks the encrypted string table from two length-prefixed chunks
    val strings = arrayOfNulls<String>(10)
    // Index of the next free slot; each decoded part fills one slot in order.
    var count = 0
    var data = ""
    var dataLength = "".length
    var partLength = '/'.code
    // Starts one before the first part because the loop increments offset before taking the
    // substring; for later parts the increment steps past the length char.
    var offset = -1
    var mask = 56
    var lastChunk = false
    // The condition is checked only on entry; after that the loop is driven by the continue and
    // break below, so the body runs only when the first chunk's length is positive.
    while (dataLength > 0) { // hidden table: left empty
      offset++
      val chars = data.substring(offset, offset + partLength).toCharArray()
      var index = 0
      do {
        // The per-position key repeats every seven chars and is combined with the chunk's mask, so
        // the two chunks use different effective keys.
        val tableKey = when (index % 7) {
          0 -> 105
          1 -> 79
          2 -> 126
          3 -> 24
          4 -> 116
          5 -> 108
          else -> 59
        }
        // XOR with the same value is its own inverse, so this step both hides and restores a char.
        chars[index] = (chars[index].code xor (mask xor tableKey)).toChar()
        index++
      }
      // The do-while body runs before the index is checked, so each part must hold at least one
      // char or chars[0] would be out of bounds.
      while (index < chars.size)
      // Interning makes equal entries share one String instance.
      strings[count++] = String(chars).intern()
      offset += partLength
      // While data remains, the char at offset holds the next part's length; the following
      // offset++ skips that char.
      if (offset < dataLength) {
        partLength = data[offset].code
        continue
      }
      // The second chunk's end stops the loop; the first chunk's end swaps in the second chunk
      // with its own start length and mask.
      if (lastChunk) {
        break
      }
      lastChunk = true
      data = ""
      dataLength = "".length
      partLength = '\''.code
      offset = -1
      mask = 3
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(10)
  }

  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)
  /**
   * Nullable serializers let a null value encode as JSON null and let decoding return null, which
   * interceptCallResult treats as no clock.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    // The clock entry is added first and the patch engine entry second; Kotlin map plus replaces
    // an existing meta entry with the same key.
    return withPatchEngine(withClock(request))
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val stringKey = 86186033617376L
    // Callers opt out by putting WithoutCausalityContextElement in the coroutine context; without
    // a bound DbContext, db() below could not be used.
    if (coroutineContext[WithoutCausalityContextElement] != null || !DbContext.isBound()) {
      return request
    }

    val clientClock = db().getClientClock() ?: return request
    val clock: CompressedVectorClock = clientClock.compressed()
    // decryptString combines the three numbers into a slot and a key pair; the !! throws
    // NullPointerException if that slot yields null.
    val clockKey = decryptString(1075036140 + (-4589).toChar().code, -1075036140 + -(-14714).toChar().code, stringKey.toInt())
    // copy keeps every other field of the request and swaps only meta for a new JsonObject with
    // the old entries plus this one.
    return request.copy(meta = JsonObject(request.meta + (clockKey!! to Json.encodeToJsonElement(clockSerializer, clock))))
  }

  // Attaches the id of the last queued frontend request to the call metadata
  private fun withPatchEngine(request: RpcMessage.CallRequest) : RpcMessage.CallRequest {
    val stringKey = 134843955978577L
    val session = getFrontendSessionOrNull(ApplicationManager.getApplication()) ?: return request

    if (session.isDisposed) {
      return request
    }

    val requestExecutor = FrontendAsyncRequestExecutor.getInstance(session)

    val lastQueuedRequest = requestExecutor.getLastQueuedRequest()

    // -1 is the executor's marker for no queued requests.
    if (lastQueuedRequest == -1L) {
      return request // There has been no queued requests yet
    }

    val data = PatchEngineSynchronizationData(lastQueuedRequest)
    val synchronizationKey = decryptString(837275160 - (-18228).toChar().code, 837275160 - (-31721).toChar().code, stringKey.toInt())
    return request.copy(meta = JsonObject(request.meta + (synchronizationKey!! to Json.encodeToJsonElement(patchEngineSerializer, data))))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    val stringKey = 128295871036258L
    // Returns without waiting when the result carries no clock entry or the entry decodes to JSON
    // null.
    val compressedClock = result.meta[decryptString(-902941230 - 9818, 902941230 + 2790, stringKey.toInt())] ?: return
    val clock: CompressedVectorClock = Json.decodeFromJsonElement(clockSerializer, compressedClock) ?: return
    // The lambda is evaluated only when trace logging is on, so the Transactor lookup and the
    // string building cost nothing otherwise.
    log.trace {
      decryptString(-902941230 - 9817, 902941230 + 7561, stringKey.toInt()) + coroutineContext[Transactor] +
      decryptString(-902941230 - 9816, 902941230 + 10016, stringKey.toInt()) + clock
    }
    try {
      // Suspends until local state has caught up with the server's clock, so the caller sees the
      // effects of the call before the result is used.
      clock.await()
    }
    catch (t: TimedOutWaitingForClockException) {
      log.warn(t) { displayName + decryptString(-902941230 - 9815, -902941230 - -18791, stringKey.toInt()) }
      // The warning logs the call's displayName, and the rethrow keeps the timeout as the cause.
      throw RpcCausalityTimeout(decryptString(-902941230 - 9822, -902941230 - -12520, stringKey.toInt()), t)
    }
  }

  // Decrypts and caches an entry of the encrypted string table
  private fun decryptString(index: Int, seed: Int, key: Int): String? {
    // Only the low 16 bits of the XOR are kept, so a value of 0x10003 gives slot 3; callers must
    // choose arguments whose slot falls in 0..9, the array size.
    val slot = (index xor key xor 0xffffb41e.toInt()) and 0xffff
    if (decryptedStrings[slot] == null) {
      val chars = encryptedStrings[slot]?.toCharArray() ?: return null
      // A fixed 256-entry lookup indexed by the low byte of the entry's first char picks the shift
      // applied to both starting keys.
      val shift = when (chars[0].code and 0xff) {
        0 -> 48
        1 -> 58
        2 -> 10
        3 -> 198
        4 -> 31
        5 -> 104
        6 -> 68
        7 -> 163
        8 -> 171
        9 -> 56
        10 -> 89
        11 -> 248
        12 -> 64
        13 -> 125
        14 -> 138
        15 -> 95
        16 -> 36
        17 -> 130
        18 -> 149
        19 -> 50
        20 -> 97
        21 -> 43
        22 -> 83
        23 -> 98
        24 -> 71
        25 -> 105
        26 -> 249
        27 -> 112
        28 -> 226
        29 -> 74
        30 -> 228
        31 -> 151
        32 -> 238
        33 -> 245
        34 -> 27
        35 -> 176
        36 -> 190
        37 -> 53
        38 -> 144
        39 -> 67
        40 -> 141
        41 -> 96
        42 -> 42
        43 -> 152
        44 -> 196
        45 -> 7
        46 -> 102
        47 -> 223
        48 -> 3
        49 -> 150
        50 -> 185
        51 -> 233
        52 -> 122
        53 -> 201
        54 -> 199
        55 -> 21
        56 -> 28
        57 -> 146
        58 -> 124
        59 -> 215
        60 -> 133
        61 -> 235
        62 -> 145
        63 -> 33
        64 -> 63
        65 -> 202
        66 -> 34
        67 -> 128
        68 -> 181
        69 -> 210
        70 -> 16
        71 -> 119
        72 -> 207
        73 -> 113
        74 -> 91
        75 -> 29
        76 -> 179
        77 -> 224
        78 -> 44
        79 -> 131
        80 -> 87
        81 -> 252
        82 -> 30
        83 -> 225
        84 -> 52
        85 -> 232
        86 -> 161
        87 -> 62
        88 -> 139
        89 -> 121
        90 -> 12
        91 -> 41
        92 -> 167
        93 -> 93
        94 -> 103
        95 -> 136
        96 -> 164
        97 -> 39
        98 -> 229
        99 -> 5
        100 -> 159
        101 -> 126
        102 -> 81
        103 -> 20
        104 -> 191
        105 -> 23
        106 -> 92
        107 -> 175
        108 -> 32
        109 -> 66
        110 -> 94
        111 -> 84
        112 -> 61
        113 -> 227
        114 -> 222
        115 -> 251
        116 -> 241
        117 -> 178
        118 -> 173
        119 -> 108
        120 -> 236
        121 -> 120
        122 -> 51
        123 -> 75
        124 -> 77
        125 -> 154
        126 -> 11
        127 -> 168
        128 -> 101
        129 -> 100
        130 -> 19
        131 -> 106
        132 -> 204
        133 -> 90
        134 -> 88
        135 -> 189
        136 -> 76
        137 -> 6
        138 -> 24
        139 -> 79
        140 -> 115
        141 -> 107
        142 -> 116
        143 -> 142
        144 -> 255
        145 -> 253
        146 -> 17
        147 -> 85
        148 -> 65
        149 -> 244
        150 -> 230
        151 -> 148
        152 -> 46
        153 -> 26
        154 -> 206
        155 -> 18
        156 -> 242
        157 -> 60
        158 -> 2
        159 -> 143
        160 -> 4
        161 -> 209
        162 -> 110
        163 -> 55
        164 -> 177
        165 -> 54
        166 -> 247
        167 -> 214
        168 -> 153
        169 -> 132
        170 -> 82
        171 -> 22
        172 -> 37
        173 -> 45
        174 -> 57
        175 -> 86
        176 -> 99
        177 -> 174
        178 -> 160
        179 -> 127
        180 -> 140
        181 -> 187
        182 -> 47
        183 -> 137
        184 -> 212
        185 -> 80
        186 -> 25
        187 -> 117
        188 -> 15
        189 -> 169
        190 -> 9
        191 -> 172
        192 -> 157
        193 -> 203
        194 -> 205
        195 -> 188
        196 -> 183
        197 -> 8
        198 -> 246
        199 -> 69
        200 -> 193
        201 -> 250
        202 -> 231
        203 -> 129
        204 -> 240
        205 -> 254
        206 -> 216
        207 -> 237
        208 -> 14
        209 -> 158
        210 -> 218
        211 -> 220
        212 -> 200
        213 -> 72
        214 -> 147
        215 -> 234
        216 -> 197
        217 -> 73
        218 -> 180
        219 -> 109
        220 -> 134
        221 -> 186
        222 -> 192
        223 -> 194
        224 -> 155
        225 -> 40
        226 -> 243
        227 -> 49
        228 -> 156
        229 -> 35
        230 -> 59
        231 -> 118
        232 -> 13
        233 -> 78
        234 -> 111
        235 -> 182
        236 -> 0
        237 -> 184
        238 -> 38
        239 -> 1
        240 -> 217
        241 -> 219
        242 -> 221
        243 -> 195
        244 -> 70
        245 -> 135
        246 -> 166
        247 -> 162
        248 -> 239
        249 -> 211
        250 -> 213
        251 -> 170
        252 -> 208
        253 -> 123
        254 -> 114
        else -> 165
      }
      // The low byte of seed xor key gives the even-position key and the next byte gives the
      // odd-position key, each reduced by shift.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      // Wraps into 0..255; a low byte of 10 with a shift of 48 gives -38, which becomes 218.
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // After each char, the key for its parity is rotated right by three bits within a byte and
      // XORed with the decoded char. For example, 1 rotates to 32, so each char depends on the
      // earlier chars at the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Stores the interned result so later calls for this slot skip decoding.
      decryptedStrings[slot] = String(chars).intern()
    }
    return decryptedStrings[slot]
  }
}
