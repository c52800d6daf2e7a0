/*
 * Starts a remote client's project session in a fixed order under one telemetry span, and decodes
 * the span and event names from a string table held in the companion. start initializes the
 * session and later delivers it to the client on the EDT, with the client's id and any modality in
 * context. Between those two steps it starts per-client protocol message delivery, waits on the
 * EDT for the solution, and preloads services in the caller's scope. The companion's init block
 * fills the encoded table once, and decrypt decodes entries on demand into a parallel cache array.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the collaborators that one start call drives; the same listener and lifetime are passed to
 * both the initialization and the delivery step.
 */
class RemoteSessionStarter(
  private val appSession: RemoteAppSessionImpl,
  private val protocolManager: PerClientProtocolExtListenerManager,
  private val projectSession: RemoteProjectSessionImpl,
  private val solution: Solution,
  private val listener: RemoteClientSessionListener,
  private val lifetime: LifetimeDefinition
) {

  /**
   * The scope is used only for service preloading; every other step runs in this coroutine and
   * suspends it until that step finishes.
   */
  suspend fun start(scope: CoroutineScope) {
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decrypt(-586073744, -586084520, STRING_SEED.toInt()))
      .startSpan()
    try {
      // The Scope returned by makeCurrent is closed by use when the block exits, so the span stays
      // current only for these steps; the span itself is ended in the finally block.
      span.makeCurrent().use {
        // Adding the client id and any-modality context elements runs initialization on the EDT as
        // this client, even while a modal dialog is showing.
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          initializeProjectSession(listener, lifetime, projectSession)
        }

        span.addEvent(decrypt(-586073740, 586059366, STRING_SEED.toInt()))
        // Delivery starts only after initialization has returned, so messages reach a session that
        // is already set up.
        protocolManager.startDeliveringMessages(projectSession, solution)

        // Unlike the steps before and after it, this wait adds no client id element; it only needs
        // the EDT and any modality.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
          awaitSolutionReady(solution)
        }

        span.addEvent(decrypt(-586073738, 586070326, STRING_SEED.toInt()))
        // Preloading starts only once the solution is ready, and it runs in the caller's scope
        // rather than in this withContext chain.
        projectSession.preloadServices(scope)

        // Delivery to the client is the last step, so the client receives the session only after
        // its services have been preloaded.
        withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
          deliverToClient(listener, lifetime, projectSession, solution)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is caught first and rethrown as is, so a cancelled start does not mark the
      // span as an error.
      throw e
    }
    catch (e: Throwable) {
      // Any other failure marks the span as ERROR and is then rethrown unchanged to the caller.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      // The span ends on every path out of the try: success, cancellation or failure.
      span.end()
    }
  }

  companion object {
    /**
     * toInt keeps only the low 32 bits of this seed, and that value is passed as the salt in each
     * decrypt call in this class.
     */
    private const val STRING_SEED = 56005787459872L

    /**
     * Encoded entries and their decoded cache are parallel arrays of 8 slots each, indexed by the
     * same slot number.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table from two length-prefixed blobs
    init {
      val table = arrayOfNulls<String>(8)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first segment's length comes from this fixed char; every later length is read from the
      // char that follows each segment.
      var segmentLength = '\u001f'.code
      var position = -1
      var key = 34
      var secondBlob = false
      while (blobLength > 0) { // hidden table: left empty
        // position starts at -1, so this increment moves it to the first char of the segment, just
        // past its length prefix.
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 105
            1 -> 61
            2 -> 104
            3 -> 77
            4 -> 106
            5 -> 10
            else -> 124
          }
          // Each char is XORed with the blob key combined with a mask that repeats every 7
          // positions, so chars 0 and 7 share a mask.
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        // After this step, position points at the next segment's length prefix, which the continue
        // branch reads.
        position += segmentLength
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        if (secondBlob) {
          break
        }
        // When the first blob runs out, the loop moves on to the second blob with its own key and
        // initial length; running out of the second blob ends the loop.
        secondBlob = true
        blob = ""
        blobLength = blob.length
        segmentLength = '%'.code
        position = -1
        key = 5
      }
      encryptedStrings = table
      decryptedStrings = arrayOfNulls(8)
    }

    // Decodes an entry of the string table once and caches the result
    private fun decrypt(index: Int, keySeed: Int, salt: Int): String? {
      // The slot is the low 16 bits of the index XOR the salt XOR a fixed constant, so different
      // index values can land on the same cached entry.
      val slot = (index xor salt xor 0x1850) and 0xffff
      // A cached result is returned directly, so each slot is decoded again only if no earlier
      // call has stored it.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]?.toCharArray() ?: return null
      // The low byte of the first encoded char selects one of 256 shift values, which offsets both
      // starting keys.
      val shift = when (chars[0].code and 0xff) {
        0 -> 57
        1 -> 182
        2 -> 113
        3 -> 18
        4 -> 76
        5 -> 133
        6 -> 4
        7 -> 178
        8 -> 249
        9 -> 193
        10 -> 27
        11 -> 103
        12 -> 207
        13 -> 91
        14 -> 40
        15 -> 114
        16 -> 199
        17 -> 25
        18 -> 2
        19 -> 160
        20 -> 201
        21 -> 243
        22 -> 162
        23 -> 185
        24 -> 196
        25 -> 80
        26 -> 212
        27 -> 88
        28 -> 24
        29 -> 93
        30 -> 117
        31 -> 74
        32 -> 204
        33 -> 157
        34 -> 244
        35 -> 216
        36 -> 158
        37 -> 120
        38 -> 28
        39 -> 172
        40 -> 34
        41 -> 62
        42 -> 197
        43 -> 105
        44 -> 124
        45 -> 98
        46 -> 194
        47 -> 195
        48 -> 131
        49 -> 245
        50 -> 54
        51 -> 168
        52 -> 11
        53 -> 90
        54 -> 226
        55 -> 75
        56 -> 167
        57 -> 184
        58 -> 22
        59 -> 48
        60 -> 12
        61 -> 43
        62 -> 170
        63 -> 30
        64 -> 8
        65 -> 58
        66 -> 171
        67 -> 254
        68 -> 198
        69 -> 136
        70 -> 55
        71 -> 79
        72 -> 35
        73 -> 14
        74 -> 15
        75 -> 84
        76 -> 128
        77 -> 218
        78 -> 112
        79 -> 13
        80 -> 159
        81 -> 6
        82 -> 1
        83 -> 41
        84 -> 68
        85 -> 51
        86 -> 211
        87 -> 119
        88 -> 166
        89 -> 152
        90 -> 238
        91 -> 187
        92 -> 66
        93 -> 139
        94 -> 165
        95 -> 242
        96 -> 116
        97 -> 39
        98 -> 85
        99 -> 235
        100 -> 26
        101 -> 179
        102 -> 191
        103 -> 150
        104 -> 47
        105 -> 174
        106 -> 63
        107 -> 239
        108 -> 237
        109 -> 192
        110 -> 148
        111 -> 53
        112 -> 44
        113 -> 125
        114 -> 81
        115 -> 137
        116 -> 118
        117 -> 236
        118 -> 203
        119 -> 64
        120 -> 164
        121 -> 67
        122 -> 60
        123 -> 209
        124 -> 46
        125 -> 138
        126 -> 140
        127 -> 233
        128 -> 121
        129 -> 149
        130 -> 96
        131 -> 102
        132 -> 10
        133 -> 205
        134 -> 214
        135 -> 253
        136 -> 169
        137 -> 106
        138 -> 110
        139 -> 135
        140 -> 0
        141 -> 177
        142 -> 78
        143 -> 142
        144 -> 70
        145 -> 221
        146 -> 87
        147 -> 126
        148 -> 222
        149 -> 132
        150 -> 200
        151 -> 213
        152 -> 72
        153 -> 107
        154 -> 220
        155 -> 146
        156 -> 50
        157 -> 202
        158 -> 223
        159 -> 65
        160 -> 32
        161 -> 210
        162 -> 92
        163 -> 156
        164 -> 122
        165 -> 190
        166 -> 127
        167 -> 219
        168 -> 161
        169 -> 154
        170 -> 227
        171 -> 130
        172 -> 231
        173 -> 9
        174 -> 20
        175 -> 69
        176 -> 71
        177 -> 100
        178 -> 230
        179 -> 33
        180 -> 173
        181 -> 38
        182 -> 208
        183 -> 42
        184 -> 246
        185 -> 21
        186 -> 145
        187 -> 16
        188 -> 86
        189 -> 61
        190 -> 17
        191 -> 111
        192 -> 143
        193 -> 255
        194 -> 176
        195 -> 241
        196 -> 163
        197 -> 247
        198 -> 251
        199 -> 217
        200 -> 104
        201 -> 155
        202 -> 97
        203 -> 109
        204 -> 101
        205 -> 89
        206 -> 7
        207 -> 37
        208 -> 141
        209 -> 94
        210 -> 19
        211 -> 147
        212 -> 52
        213 -> 77
        214 -> 229
        215 -> 3
        216 -> 108
        217 -> 248
        218 -> 206
        219 -> 228
        220 -> 23
        221 -> 36
        222 -> 123
        223 -> 45
        224 -> 215
        225 -> 189
        226 -> 73
        227 -> 115
        228 -> 224
        229 -> 99
        230 -> 31
        231 -> 153
        232 -> 175
        233 -> 252
        234 -> 151
        235 -> 232
        236 -> 129
        237 -> 180
        238 -> 29
        239 -> 59
        240 -> 234
        241 -> 183
        242 -> 250
        243 -> 144
        244 -> 225
        245 -> 134
        246 -> 240
        247 -> 5
        248 -> 181
        249 -> 95
        250 -> 186
        251 -> 188
        252 -> 83
        253 -> 56
        254 -> 49
        else -> 82
      }
      val mixed = keySeed xor salt
      // Subtraction wraps into 0..255: a low byte of 10 with a shift of 57 gives -47, and adding
      // 256 yields 209.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key starts from bits 8 to 15 of the mixed value, so even and odd chars
      // begin with separate keys.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within a byte and mixed with the char just decoded; for
          // example, a key of 1 rotates to 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded string is interned and stored in its slot before being returned, so later
      // calls for the same slot return it from the cache.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
