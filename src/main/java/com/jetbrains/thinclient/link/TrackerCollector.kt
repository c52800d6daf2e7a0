/*
 * Reacts to each command collected from a flow, keeping at most one live connection process
 * recorded in the shared references. A NewConnection first records the URL, then either hands the
 * URL to a still-active process through its state flow, or asks ConnectionFlow to connect. A
 * failed outcome terminates the outer loop, while a ThinClientConnector gets a tracker coroutine
 * launched in scope. Disconnect cancels the current process, waits for it and clears the
 * reference. Log texts and the coroutine name come from decryptString, which decodes table entries
 * on first use and caches them.
 */
package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.K.C
import com.jetbrains.thinclient.session.ConnectionFlow
import com.jetbrains.thinclient.session.ConnectionInfo
import com.jetbrains.thinclient.K.connection.ConnectionClosed
import com.jetbrains.thinclient.K.connection.LinkConnector
import com.jetbrains.thinclient.K.connection.ThinClientConnector
import com.jetbrains.thinclient.K.connection.VersionMismatch
import com.jetbrains.thinclient.gateway.ClientLog
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URI
import java.util.concurrent.atomic.AtomicReference

/**
 * lastConnection holds the most recent process or null, and lastLink holds the last URL handled.
 * outer supplies userName and terminate() and is handed to each tracker. Trackers are launched in
 * scope, so cancelling scope also ends them.
 */
internal class TrackerCollector(
  val lastConnection: AtomicReference<LinkConnectionLoop.ConnectionProcess?>,
  val lastLink: AtomicReference<URI?>,
  val outer: LinkConnectionLoop,
  val scope: CoroutineScope
) : FlowCollector<Command> {
  /**
   * Ends in one of three ways: an active process is reused, the outer loop is terminated, or a new
   * tracked process is stored in lastConnection.
   */
  private suspend fun handleNewConnection(command: LinkConnectionLoop.NewConnection) {
      val url = command.url

      // Compares URIs by equals, so the call and the store run only when the URL changes; the same
      // URL sent twice skips both.
      if (lastLink.get() != url) {
        C.b.K().K(false)
        lastLink.set(url)
      }

      val oldConnection = lastConnection.get()
      // A process whose job has completed or been cancelled is not reused, and control falls
      // through to a fresh connect.
      if (oldConnection != null && oldConnection.job.isActive) {
        // Read before the overwrite below so the log can show both the old and the new URL.
        val prevUrl = oldConnection.urlFlow.value.uri
        LinkConnectionLoop.logger.info(
          decryptString(986039610 + 28945, 986039610 + (-18864).toChar().code, STRING_SEED.toInt()) + prevUrl +
          decryptString(986039610 + 28942, -986039610 - 27777, STRING_SEED.toInt()) + url
        )

        // Reuse the still active connection for the new URL
        oldConnection.urlFlow.value = ConnectionInfo(url)
        // Returning here keeps the running tracker and its connector; only the value of its state
        // flow changes.
        return
      }

      val args = ConnectionFlowArguments(
        userName = outer.userName,
        url = url,
      )

      // The when is a statement with no else, so a result of any other type matches no branch and
      // leaves both references as they are.
      when (val connector = ConnectionFlow.instance.connect(args)) {
        is ConnectionClosed -> {
          // The reason is whatever ClientLog's connection state holds at the moment this branch
          // runs.
          val reason = ClientLog.connectionState.current.value
          LinkConnectionLoop.logger.info(
            decryptString(986039610 + 28943, 986039610 + 22364, STRING_SEED.toInt()) + reason
          )
          // lastConnection is not cleared here, so it keeps pointing at the earlier, inactive
          // process if there was one.
          outer.terminate()
        }
        is LinkConnector -> {
          LinkConnectionLoop.logger.error(
            decryptString(986039610 + 28948, 986039610 + (-30947).toChar().code, STRING_SEED.toInt()) + url
          )
          outer.terminate()
        }
        is VersionMismatch -> {
          val localVersion = connector.localVersion
          val remoteVersion = connector.remoteVersion

          LinkConnectionLoop.logger.error(
            decryptString(986039610 + 28949, -986039610 - 19382, STRING_SEED.toInt()) + localVersion +
            decryptString(986039610 + 28946, 986039610 + 29001, STRING_SEED.toInt()) + remoteVersion
          )
          outer.terminate()
        }
        is ThinClientConnector -> {
          LinkConnectionLoop.logger.info(decryptString(986039610 + 28947, -986039610 - 15573, STRING_SEED.toInt()))

          // Seeded with the first URL; while the job stays active, later NewConnection commands
          // replace its value instead of connecting again.
          val flow = MutableStateFlow(ConnectionInfo(url))

          // Any earlier process is null or inactive at this point, because an active one returned
          // above, so overwriting it drops no live job.
          lastConnection.set(LinkConnectionLoop.ConnectionProcess(
            flow,
            scope.launch(
              CoroutineName(decryptString(986039610 + 28936, -986039610 - 20269, STRING_SEED.toInt()).orEmpty()),
              block = LinkConnectionLoopRunConnectionTrackerLoopClosure3x1(outer, flow, connector)
            )
          ))
        }
      }

  }

  /**
   * Commands of any other type match no branch and are ignored.
   */
  override suspend fun emit(value: Command) {
    when (value) {
      is LinkConnectionLoop.NewConnection -> {
        handleNewConnection(value)
      }
      is LinkConnectionLoop.Disconnect -> {
        // Logged even when there is no process to cancel.
        LinkConnectionLoop.logger.info(decryptString(986039610 + 28944, -986039610 - 19189, STRING_SEED.toInt()))
        // cancelAndJoin suspends until the tracker has finished, so the reference is cleared only
        // after the job has stopped.
        lastConnection.get()?.job?.cancelAndJoin()
        lastConnection.set(null)
      }
    }
  }

  /**
   * The string table is built once per class load in init, and decryptString decodes entries from
   * it on demand.
   */
  companion object {
    private const val STRING_SEED = 14249715430950L

    /**
     * encryptedStrings receives one unmasked entry per segment; decryptedStrings is a same-sized
     * cache filled by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(10)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The length of the first segment is preset as a character code, and each later segment is
      // preceded by one character holding its length.
      var segmentLength = '6'.code
      var position = -1
      var xorKey = 111
      var inSecondPart = false
      // The packed data holds length-prefixed segments, in two parts with different keys
      while (dataLength > 0) { // hidden table: left empty
        // Moves past the length character; on the first pass it moves from -1 to 0.
        position++
        val segment = data.substring(position, position + segmentLength)
        // Each segment takes the next slot, so more than ten segments would run past the array.
        strings[count++] = unmask(segment, xorKey).intern()
        position += segmentLength
        // If data remains, the character at position is the next segment's length, and the loop's
        // position++ then skips it.
        if (position < dataLength) {
          segmentLength = data[position].code
          continue
        }
        // The second part has been consumed, so the table is complete.
        if (inSecondPart) {
          break
        }
        // Switches to the second part, with its own preset first length and key, and resets
        // position as for the first part.
        data = ""
        dataLength = data.length
        segmentLength = '\u000f'.code
        position = -1
        xorKey = 17
        inSecondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(10)
    }

    /**
     * XORs each character with xorKey combined with one of seven mask values chosen by index mod
     * 7, so index 9 uses the same mask as index 2. Running it twice with the same key restores the
     * input.
     */
    private fun unmask(segment: String, xorKey: Int): String {
      val chars = segment.toCharArray()
      for (index in chars.indices) {
        val mask = when (index % 7) {
          0 -> 125
          1 -> 54
          2 -> 57
          3 -> 105
          4 -> 43
          5 -> 37
          else -> 88
        }
        chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
      }
      return String(chars)
    }

    /**
     * Maps id to a slot by XOR with seed and a constant, keeping the low 16 bits. The slot must be
     * below ten, the array size, or the lookup throws. Results are cached per slot.
     */
    private fun decryptString(id: Int, salt: Int, seed: Int): String? {
      // STRING_SEED.toInt() passes only the low 32 bits of the Long.
      val index = (id xor seed xor 0xffffc06c.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        // An empty slot returns null without caching, so every later call checks it again.
        val chars = encryptedStrings[index]?.toCharArray() ?: return null
        // The low byte of the first encoded character selects an offset from the table, and a
        // value of 255 falls to else.
        val offset = when (chars[0].code and 0xff) {
          0 -> 254
          1 -> 127
          2 -> 138
          3 -> 39
          4 -> 189
          5 -> 225
          6 -> 117
          7 -> 52
          8 -> 244
          9 -> 215
          10 -> 152
          11 -> 250
          12 -> 216
          13 -> 181
          14 -> 203
          15 -> 199
          16 -> 113
          17 -> 149
          18 -> 142
          19 -> 76
          20 -> 198
          21 -> 183
          22 -> 98
          23 -> 161
          24 -> 97
          25 -> 176
          26 -> 62
          27 -> 114
          28 -> 66
          29 -> 146
          30 -> 126
          31 -> 150
          32 -> 231
          33 -> 246
          34 -> 226
          35 -> 48
          36 -> 88
          37 -> 109
          38 -> 55
          39 -> 224
          40 -> 75
          41 -> 111
          42 -> 253
          43 -> 24
          44 -> 36
          45 -> 21
          46 -> 18
          47 -> 92
          48 -> 237
          49 -> 25
          50 -> 227
          51 -> 89
          52 -> 178
          53 -> 34
          54 -> 27
          55 -> 70
          56 -> 129
          57 -> 153
          58 -> 86
          59 -> 202
          60 -> 182
          61 -> 156
          62 -> 73
          63 -> 33
          64 -> 107
          65 -> 122
          66 -> 99
          67 -> 190
          68 -> 251
          69 -> 44
          70 -> 184
          71 -> 56
          72 -> 131
          73 -> 128
          74 -> 154
          75 -> 243
          76 -> 19
          77 -> 41
          78 -> 77
          79 -> 123
          80 -> 208
          81 -> 220
          82 -> 196
          83 -> 84
          84 -> 206
          85 -> 219
          86 -> 103
          87 -> 14
          88 -> 101
          89 -> 252
          90 -> 151
          91 -> 197
          92 -> 140
          93 -> 80
          94 -> 247
          95 -> 136
          96 -> 174
          97 -> 82
          98 -> 235
          99 -> 242
          100 -> 240
          101 -> 30
          102 -> 69
          103 -> 209
          104 -> 59
          105 -> 112
          106 -> 159
          107 -> 218
          108 -> 204
          109 -> 46
          110 -> 141
          111 -> 212
          112 -> 238
          113 -> 20
          114 -> 65
          115 -> 193
          116 -> 28
          117 -> 194
          118 -> 229
          119 -> 64
          120 -> 54
          121 -> 49
          122 -> 133
          123 -> 119
          124 -> 110
          125 -> 201
          126 -> 165
          127 -> 205
          128 -> 179
          129 -> 37
          130 -> 166
          131 -> 93
          132 -> 57
          133 -> 10
          134 -> 38
          135 -> 160
          136 -> 74
          137 -> 132
          138 -> 105
          139 -> 72
          140 -> 5
          141 -> 192
          142 -> 40
          143 -> 106
          144 -> 118
          145 -> 230
          146 -> 29
          147 -> 79
          148 -> 61
          149 -> 214
          150 -> 239
          151 -> 172
          152 -> 67
          153 -> 145
          154 -> 108
          155 -> 147
          156 -> 168
          157 -> 162
          158 -> 173
          159 -> 85
          160 -> 164
          161 -> 26
          162 -> 16
          163 -> 6
          164 -> 15
          165 -> 245
          166 -> 187
          167 -> 175
          168 -> 2
          169 -> 11
          170 -> 50
          171 -> 248
          172 -> 60
          173 -> 13
          174 -> 45
          175 -> 32
          176 -> 71
          177 -> 43
          178 -> 195
          179 -> 42
          180 -> 35
          181 -> 22
          182 -> 116
          183 -> 213
          184 -> 255
          185 -> 233
          186 -> 171
          187 -> 234
          188 -> 217
          189 -> 121
          190 -> 163
          191 -> 4
          192 -> 31
          193 -> 125
          194 -> 210
          195 -> 222
          196 -> 87
          197 -> 143
          198 -> 63
          199 -> 83
          200 -> 100
          201 -> 177
          202 -> 236
          203 -> 241
          204 -> 8
          205 -> 167
          206 -> 23
          207 -> 249
          208 -> 9
          209 -> 94
          210 -> 81
          211 -> 185
          212 -> 78
          213 -> 68
          214 -> 191
          215 -> 158
          216 -> 139
          217 -> 0
          218 -> 137
          219 -> 91
          220 -> 157
          221 -> 221
          222 -> 90
          223 -> 96
          224 -> 17
          225 -> 170
          226 -> 58
          227 -> 223
          228 -> 169
          229 -> 53
          230 -> 7
          231 -> 102
          232 -> 134
          233 -> 3
          234 -> 130
          235 -> 155
          236 -> 232
          237 -> 47
          238 -> 51
          239 -> 186
          240 -> 144
          241 -> 228
          242 -> 148
          243 -> 95
          244 -> 12
          245 -> 180
          246 -> 104
          247 -> 124
          248 -> 207
          249 -> 188
          250 -> 120
          251 -> 200
          252 -> 135
          253 -> 115
          254 -> 211
          else -> 1
        }
        // The low byte of salt xor seed seeds the even-position key and the next byte seeds the
        // odd-position key, each reduced by offset modulo 256. For example, a byte of 10 with
        // offset 52 gives -42, which becomes 214.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys fed by the decoded characters
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each output
            // depends on earlier characters of the same parity and decoding must run from the
            // start in order.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so repeated calls for the same slot return the same instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]
    }
  }
}
