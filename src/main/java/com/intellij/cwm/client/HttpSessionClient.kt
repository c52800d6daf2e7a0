/*
 * Sends a remote client's session-lifecycle and message requests to the server at
 * config.serverUrl(), using execute from SessionClientBase. connect, disconnect and renewSession
 * require SecureConnectionSettings, because they read a session id and token from it.
 * exchangeOneTimeToken requires a OneTimeTokenSource instead. connect and disconnect first try a
 * full payload through executeRequest; on IOException they send a reduced body, and they log and
 * swallow any other throwable. sendPostRequest, sendSessionRequest and renewSession let errors
 * propagate, turning HTTP 404 into ServerErrorException. Log and require messages come from a
 * companion table that decryptString decodes on demand and caches per slot.
 */
package com.intellij.cwm.client

import com.intellij.cwm.remote.client.requests.ConnectRequestBody
import com.intellij.cwm.remote.client.requests.ConnectRequestSpec
import com.intellij.cwm.remote.client.requests.DisconnectRequestBody
import com.intellij.cwm.remote.client.requests.DisconnectRequestSpec
import com.intellij.cwm.remote.client.requests.RenewSessionRequestSpec
import com.intellij.cwm.remote.client.requests.RequestSpec
import com.intellij.cwm.remote.client.requests.SendRequestSpec
import com.intellij.cwm.remote.client.requests.SessionRequestSpec
import com.intellij.cwm.remote.client.requests.TokenRequestSpec
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ConnectInfo
import com.jetbrains.codeWithMe.model.ConnectPayload
import com.jetbrains.codeWithMe.model.ClientMoniker
import com.jetbrains.codeWithMe.model.ClientTransport
import com.jetbrains.codeWithMe.model.DisconnectInfo
import com.jetbrains.codeWithMe.model.DisconnectPayload
import com.jetbrains.codeWithMe.model.RenewPayload
import com.jetbrains.codeWithMe.model.SendRequest
import com.jetbrains.codeWithMe.model.SendResponse
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse
import com.jetbrains.codeWithMe.model.TokenResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException

internal class HttpSessionClient(private val config: ConnectionSettings) : SessionClientBase(config), ClientApi {

  /**
   * The URL is parsed again on every call, so a malformed server URL surfaces as
   * URISyntaxException from each request method rather than when the client is built.
   */
  @Throws(URISyntaxException::class)
  override fun getServerUri(): URI {
    return URI(config.serverUrl())
  }

  override fun connect(
    transport: ClientTransport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // A config of another type fails here with IllegalArgumentException before any network call,
    // and the casts below depend on this check having passed.
    require(config is SecureConnectionSettings) {
      decryptString(-634772010 - 29066, 634772010 + 15769, 121937781717314L.toInt()).toString()
    }
    // A null moniker or subject stays null in the payload rather than being wrapped in
    // ClientMoniker.
    try {
      executeRequest<EmptyResponse>(ConnectRequestSpec(getServerUri(),
                                                       ConnectPayload(
                                                         (config as SecureConnectionSettings).sessionId(),
                                                         (config as SecureConnectionSettings).sessionToken(),
                                                         transport,
                                                         connectionClientId,
                                                         connectedClientMoniker?.let(::ClientMoniker),
                                                         connectedUserSubject?.let(::ClientMoniker)
                                                       )))
    }
    catch (e: IOException) {
      // On an I/O error the shorter connect request is sent instead
      logger.info(decryptString(-634772010 - 29067, 634772010 + 25220, 121937781717314L.toInt()), e)
      // This fallback is outside the try, so any exception it throws, including another
      // IOException, propagates out of connect.
      execute<EmptyResponse>(ConnectRequestBody(getServerUri(), ConnectInfo(transport, connectionClientId)))
    }
    catch (e: Throwable) {
      // Any other Throwable from the full request is logged at warn level and not rethrown, so
      // connect returns normally.
      logger.warn(decryptString(-634772010 - 29068, -634772010 - 19175, 121937781717314L.toInt()), e)
    }
  }

  override fun disconnect(
    transport: ClientTransport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    // Same precondition as connect: the session id and token below come only from
    // SecureConnectionSettings.
    require(config is SecureConnectionSettings) {
      decryptString(2093712180 + 23224, -2093712180 - 20888, 121635567538408L.toInt()).toString()
    }
    try {
      executeRequest<EmptyResponse>(DisconnectRequestSpec(getServerUri(),
                                                          DisconnectPayload(
                                                            (config as SecureConnectionSettings).sessionId(),
                                                            (config as SecureConnectionSettings).sessionToken(),
                                                            transport,
                                                            connectionTimeMs,
                                                            disconnectReason,
                                                            connectionClientId,
                                                            disconnectedClientMoniker?.let(::ClientMoniker),
                                                            disconnectedUserSubject?.let(::ClientMoniker)
                                                          )))
    }
    catch (e: IOException) {
      // On an I/O error the shorter disconnect request is sent instead
      logger.info(decryptString(2093712180 + 23227, 2093712180 + 27941, 121635567538408L.toInt()), e)
      // The fallback keeps transport, timing, reason and client id but drops the session
      // credentials and monikers; being unguarded, its failures reach the caller.
      execute<EmptyResponse>(DisconnectRequestBody(getServerUri(),
                                                   DisconnectInfo(transport,
                                                                  connectionTimeMs,
                                                                  disconnectReason,
                                                                  connectionClientId)))
    }
    catch (e: Throwable) {
      // Non-I/O failures of the full request are logged at warn level and swallowed, as in
      // connect.
      logger.warn(decryptString(2093712180 + 23226, 2093712180 + 17790, 121635567538408L.toInt()), e)
    }
  }

  /**
   * The response type is inferred from the return type, so execute decodes a SendResponse. A 404
   * becomes ServerErrorException carrying presentableMessage, with the original as cause; other
   * HTTP error codes are rethrown unchanged.
   */
  override fun sendPostRequest(request: SendRequest): SendResponse {
    try {
      return execute(SendRequestSpec(getServerUri(), request))
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw ServerErrorException(e.presentableMessage, e)
      }
      else {
        throw e
      }
    }
  }

  /**
   * Same 404 mapping as sendPostRequest, applied to a SessionRequest and a SessionResponse.
   */
  override fun sendSessionRequest(request: SessionRequest): SessionResponse {
    try {
      return execute(SessionRequestSpec(getServerUri(), request))
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw ServerErrorException(e.presentableMessage, e)
      }
      else {
        throw e
      }
    }
  }

  /**
   * Sends only the session id and token and discards the body as EmptyResponse. Unlike connect, no
   * failure is swallowed; only a 404 is remapped.
   */
  override fun renewSession() {
    require(config is SecureConnectionSettings) {
      decryptString(-976864710 - 2897, 976864710 + 4715, 41372443108333L.toInt()).toString()
    }
    try {
      execute<EmptyResponse>(RenewSessionRequestSpec(getServerUri(),
                                                     RenewPayload(
                                                       (config as SecureConnectionSettings).sessionId(),
                                                       (config as SecureConnectionSettings).sessionToken())))
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw ServerErrorException(e.presentableMessage, e)
      }
      else {
        throw e
      }
    }
  }

  /**
   * The type check runs while the argument is built, so a config that is not OneTimeTokenSource
   * throws IllegalArgumentException before execute runs. HTTP errors here, 404 included, propagate
   * unmapped.
   */
  override fun exchangeOneTimeToken(oneTimeToken: String): TokenResponse {
    return execute(
      if (config is OneTimeTokenSource) TokenRequestSpec(getServerUri(), oneTimeToken)
      else throw IllegalArgumentException(decryptString(1704041070 - 26606, 1704041070 - 7956, 127304534687618L.toInt()))
    )
  }

  /**
   * Being inline and reified lets the caller's TResp reach execute for decoding. Only connect and
   * disconnect call it; the other request methods repeat the same 404 mapping inline.
   */
  private inline fun <reified TResp : Any> executeRequest(request: RequestSpec): TResp {
    try {
      return execute(request)
    }
    catch (e: ErrorHttpResponseException) {
      if (e.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
        throw ServerErrorException(e.presentableMessage, e)
      }
      else {
        throw e
      }
    }
  }

  /**
   * Holds two parallel 17-slot arrays. The init block fills encryptedStrings once, and
   * decryptString fills decryptedStrings lazily by slot.
   */
  private companion object {
    /**
     * A null entry here makes decryptString return null for that slot without caching anything.
     */
    private val encryptedStrings: Array<String?>
    /**
     * A null entry means the slot has not been decoded yet.
     */
    private val decryptedStrings: Array<String?>

    // Builds the encrypted string table from two blobs of length-prefixed chunks
    init {
      // count is the next free slot, so the two blobs together may hold at most 17 chunks; one
      // more would throw ArrayIndexOutOfBoundsException.
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = "".length
      // The first chunk's length is 13 ('\r'.code). Each later length is read from the blob, as
      // the char just before its chunk.
      var chunkLength = '\r'.code
      var position = -1
      var key = 105
      var onSecondBlob = false
      // position starts at -1, so the increment lands on 0 for the first chunk; on later passes it
      // steps over the length char just read.
      while (blobLength > 0) { // hidden table: left empty
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with key XOR a mask that repeats every 7 chars; for example, j = 9
          // uses chunkMask(2).
          chars[j] = (chars[j].code xor (key xor chunkMask(j % 7))).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        // After a chunk, position points at the next length char. If it is still inside the blob,
        // its code becomes the next chunk length.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // The end of the second blob ends the loop; the end of the first switches to the second.
        if (onSecondBlob) {
          break
        }
        // The second blob restarts at position -1, with a first chunk length of 54 ('6'.code) and
        // key 73.
        blob = ""
        blobLength = "".length
        chunkLength = '6'.code
        position = -1
        key = 73
        onSecondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(17)
    }

    /**
     * Called with j % 7, so only 0..6 arrive; 6 falls to else, so every seventh char is masked
     * with 3.
     */
    private fun chunkMask(index: Int): Int = when (index) {
      0 -> 50
      1 -> 90
      2 -> 28
      3 -> 30
      4 -> 89
      5 -> 93
      else -> 3
    }

    // Decodes one entry of the encrypted string table and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String? {
      // The slot is id XOR key XOR a fixed constant, cut to 16 bits. It must land in 0..16 or the
      // array access throws, so each call site passes a matching id and key.
      val slot = (id xor key xor 0x4d0d) and 0xffff
      // Only the first call for a slot decodes; later calls return the cached interned String. A
      // null table entry returns null, and require's toString then yields "null".
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]?.toCharArray() ?: return null
        // The first char's low byte picks the shift through substitution, so it also sets both
        // starting keys.
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor key
        // even starts from the low byte of seed XOR key, and odd from the second byte, each minus
        // shift and wrapped into 0..255; for example, a byte of 16 with shift 20 gives -4, then
        // 252.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // The key rotates right by 3 bits within a byte and XORs in the char just decoded.
            // Each key therefore depends on every earlier char at the same parity; for example,
            // rotating 1 gives 32.
            even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interning makes equal decoded texts share one instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]
    }

    /**
     * Receives only chars[0].code and 0xff, so inputs are 0..255. The table covers 0..254, and 255
     * falls to else, giving 117.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 199
      1 -> 156
      2 -> 185
      3 -> 90
      4 -> 243
      5 -> 244
      6 -> 62
      7 -> 123
      8 -> 120
      9 -> 196
      10 -> 247
      11 -> 215
      12 -> 92
      13 -> 198
      14 -> 170
      15 -> 114
      16 -> 148
      17 -> 77
      18 -> 22
      19 -> 168
      20 -> 216
      21 -> 2
      22 -> 222
      23 -> 227
      24 -> 24
      25 -> 113
      26 -> 241
      27 -> 249
      28 -> 228
      29 -> 64
      30 -> 132
      31 -> 36
      32 -> 1
      33 -> 140
      34 -> 136
      35 -> 75
      36 -> 134
      37 -> 57
      38 -> 208
      39 -> 183
      40 -> 10
      41 -> 180
      42 -> 78
      43 -> 33
      44 -> 116
      45 -> 246
      46 -> 44
      47 -> 133
      48 -> 53
      49 -> 194
      50 -> 161
      51 -> 9
      52 -> 60
      53 -> 174
      54 -> 95
      55 -> 126
      56 -> 202
      57 -> 219
      58 -> 213
      59 -> 167
      60 -> 255
      61 -> 49
      62 -> 187
      63 -> 248
      64 -> 201
      65 -> 72
      66 -> 40
      67 -> 26
      68 -> 87
      69 -> 79
      70 -> 46
      71 -> 108
      72 -> 13
      73 -> 3
      74 -> 94
      75 -> 63
      76 -> 119
      77 -> 47
      78 -> 179
      79 -> 54
      80 -> 235
      81 -> 191
      82 -> 102
      83 -> 30
      84 -> 8
      85 -> 65
      86 -> 190
      87 -> 178
      88 -> 55
      89 -> 85
      90 -> 104
      91 -> 252
      92 -> 169
      93 -> 146
      94 -> 81
      95 -> 225
      96 -> 223
      97 -> 96
      98 -> 138
      99 -> 38
      100 -> 160
      101 -> 142
      102 -> 70
      103 -> 130
      104 -> 16
      105 -> 205
      106 -> 253
      107 -> 131
      108 -> 84
      109 -> 59
      110 -> 239
      111 -> 149
      112 -> 166
      113 -> 74
      114 -> 99
      115 -> 21
      116 -> 67
      117 -> 109
      118 -> 193
      119 -> 144
      120 -> 15
      121 -> 164
      122 -> 245
      123 -> 71
      124 -> 50
      125 -> 76
      126 -> 145
      127 -> 237
      128 -> 163
      129 -> 221
      130 -> 43
      131 -> 0
      132 -> 125
      133 -> 165
      134 -> 175
      135 -> 69
      136 -> 127
      137 -> 86
      138 -> 195
      139 -> 61
      140 -> 66
      141 -> 254
      142 -> 158
      143 -> 7
      144 -> 135
      145 -> 176
      146 -> 115
      147 -> 150
      148 -> 45
      149 -> 6
      150 -> 39
      151 -> 162
      152 -> 240
      153 -> 37
      154 -> 197
      155 -> 34
      156 -> 152
      157 -> 129
      158 -> 206
      159 -> 177
      160 -> 204
      161 -> 89
      162 -> 186
      163 -> 153
      164 -> 124
      165 -> 137
      166 -> 103
      167 -> 48
      168 -> 73
      169 -> 207
      170 -> 189
      171 -> 230
      172 -> 233
      173 -> 20
      174 -> 151
      175 -> 224
      176 -> 192
      177 -> 171
      178 -> 68
      179 -> 172
      180 -> 220
      181 -> 11
      182 -> 112
      183 -> 214
      184 -> 88
      185 -> 182
      186 -> 35
      187 -> 226
      188 -> 80
      189 -> 29
      190 -> 210
      191 -> 51
      192 -> 19
      193 -> 27
      194 -> 173
      195 -> 128
      196 -> 93
      197 -> 97
      198 -> 4
      199 -> 122
      200 -> 231
      201 -> 184
      202 -> 242
      203 -> 211
      204 -> 98
      205 -> 106
      206 -> 118
      207 -> 28
      208 -> 12
      209 -> 188
      210 -> 101
      211 -> 212
      212 -> 238
      213 -> 83
      214 -> 209
      215 -> 234
      216 -> 200
      217 -> 52
      218 -> 56
      219 -> 18
      220 -> 218
      221 -> 32
      222 -> 181
      223 -> 91
      224 -> 5
      225 -> 100
      226 -> 23
      227 -> 236
      228 -> 121
      229 -> 232
      230 -> 154
      231 -> 110
      232 -> 139
      233 -> 31
      234 -> 17
      235 -> 111
      236 -> 143
      237 -> 14
      238 -> 203
      239 -> 105
      240 -> 229
      241 -> 42
      242 -> 217
      243 -> 141
      244 -> 159
      245 -> 82
      246 -> 25
      247 -> 107
      248 -> 58
      249 -> 147
      250 -> 250
      251 -> 155
      252 -> 41
      253 -> 251
      254 -> 157
      else -> 117
    }
  }

}
