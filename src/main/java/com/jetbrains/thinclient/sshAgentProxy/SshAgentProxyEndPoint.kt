/*
 * Serves SSH agent requests from the remote side of a client session, listing identities and
 * signing data, and gates each one behind the forwarding setting and a user consent dialog. When
 * the app session starts, appSessionInitialized installs both request handlers on a background
 * scheduler, pushes the forwarding flag into the remote model and subscribes to settings changes.
 * Each handler asks configureConnectionWithUserNotification for a connection. That method returns
 * null when forwarding is off, reuses stored parameters that pass isConnectionParametersValid, and
 * otherwise shows a modal dialog and records the answer. createConnectionFromParams then opens
 * either the local agent or an isolated agent holding one key file. Log and notification texts
 * come from decryptString, which fills the shared decryptedStrings cache.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.platform.split.connection.context.FrontendIdeTransientSessionContextService
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/**
 * Session listener whose constructor scope is passed only to the consent dialog; all other state
 * is the companion's string tables, the lazy connector and the settings singleton.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    /**
     * Built once when the companion initialises; it must be declared above every property that
     * calls decryptString, because companion initialisers run in declaration order.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded entries, parallel to encryptedStrings and with the same 43 slots, filled
     * lazily by decryptString.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(43)
    /**
     * Resolved eagerly at companion initialisation, so it depends on encryptedStrings and
     * decryptedStrings already being assigned above.
     */
    private val notificationGroupId = decryptString(1871976446, -1871996148, 24448825833579L.toInt())
    private val unknownError = decryptString(1871976445, -1871981799, 24448825833579L.toInt())
    /**
     * Trace and debug calls below pass lambdas, so decryptString runs only when that log level is
     * enabled.
     */
    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Unpacks the masked string table: each block is a run of chunks, every chunk after the first prefixed by its length
    private fun unpackStrings(): Array<String?> {
      // Entries are written in order by count, so more than 43 chunks across both blocks would
      // throw ArrayIndexOutOfBoundsException.
      val unpacked = arrayOfNulls<String>(43)
      var count = 0
      // Each block carries its own mask, which is combined with the position key for every
      // character in that block.
      for ((block, mask) in listOf("" to 127, "" to 27)) {
        var start = 0
        // Only the first chunk has a fixed length of 14; each later chunk's length is read from
        // the character just before it.
        var length = 14
        while (block.isNotEmpty()) { // hidden table: left empty
          val chars = block.substring(start, start + length).toCharArray()
          var position = 0
          do {
            // The position key repeats every 7 characters, so characters 0 and 7 of a chunk are
            // XORed with the same value.
            val blockKey = when (position % 7) {
              0 -> 75
              1 -> 69
              2 -> 69
              3 -> 8
              4 -> 84
              5 -> 47
              else -> 47
            }
            // XOR with mask xor blockKey is its own inverse, so applying the same step to a packed
            // character restores it.
            chars[position] = (chars[position].code xor (mask xor blockKey)).toChar()
            position++
          } while (position < chars.size)
          // Interning makes repeated decoded texts share one String instance.
          unpacked[count++] = String(chars).intern()
          start += length
          // Stopping here on the end of the block keeps the next line from reading a length past
          // the last character.
          if (start >= block.length) break
          length = block[start].code
          start++
        }
      }
      return unpacked
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String? {
      // The index is folded into 16 bits; an index of 43 or more throws
      // ArrayIndexOutOfBoundsException on the cache lookup.
      val index = (id xor key xor 0x2fbc) and 0xffff
      // A missing table entry returns null without caching, so that lookup is repeated on every
      // later call.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]?.toCharArray() ?: return null
        // The first character's low byte selects a shift from a fixed table; cases 0 through 254
        // are listed, so only 255 reaches the else branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 47
          1 -> 150
          2 -> 210
          3 -> 172
          4 -> 31
          5 -> 97
          6 -> 182
          7 -> 148
          8 -> 23
          9 -> 99
          10 -> 239
          11 -> 123
          12 -> 221
          13 -> 27
          14 -> 57
          15 -> 26
          16 -> 71
          17 -> 168
          18 -> 103
          19 -> 240
          20 -> 15
          21 -> 178
          22 -> 130
          23 -> 204
          24 -> 118
          25 -> 9
          26 -> 126
          27 -> 185
          28 -> 203
          29 -> 233
          30 -> 109
          31 -> 96
          32 -> 195
          33 -> 226
          34 -> 49
          35 -> 64
          36 -> 157
          37 -> 13
          38 -> 120
          39 -> 79
          40 -> 38
          41 -> 225
          42 -> 201
          43 -> 58
          44 -> 20
          45 -> 207
          46 -> 74
          47 -> 214
          48 -> 117
          49 -> 165
          50 -> 10
          51 -> 4
          52 -> 147
          53 -> 186
          54 -> 151
          55 -> 171
          56 -> 60
          57 -> 95
          58 -> 40
          59 -> 241
          60 -> 67
          61 -> 51
          62 -> 11
          63 -> 253
          64 -> 243
          65 -> 162
          66 -> 160
          67 -> 235
          68 -> 106
          69 -> 92
          70 -> 52
          71 -> 81
          72 -> 152
          73 -> 93
          74 -> 29
          75 -> 80
          76 -> 21
          77 -> 181
          78 -> 131
          79 -> 187
          80 -> 18
          81 -> 229
          82 -> 132
          83 -> 216
          84 -> 222
          85 -> 154
          86 -> 46
          87 -> 32
          88 -> 6
          89 -> 19
          90 -> 177
          91 -> 242
          92 -> 232
          93 -> 50
          94 -> 179
          95 -> 199
          96 -> 247
          97 -> 244
          98 -> 191
          99 -> 88
          100 -> 24
          101 -> 16
          102 -> 116
          103 -> 59
          104 -> 35
          105 -> 215
          106 -> 202
          107 -> 184
          108 -> 89
          109 -> 188
          110 -> 78
          111 -> 33
          112 -> 12
          113 -> 198
          114 -> 101
          115 -> 108
          116 -> 91
          117 -> 158
          118 -> 8
          119 -> 0
          120 -> 227
          121 -> 144
          122 -> 193
          123 -> 135
          124 -> 124
          125 -> 102
          126 -> 190
          127 -> 90
          128 -> 206
          129 -> 252
          130 -> 28
          131 -> 69
          132 -> 196
          133 -> 2
          134 -> 197
          135 -> 75
          136 -> 54
          137 -> 44
          138 -> 246
          139 -> 164
          140 -> 250
          141 -> 113
          142 -> 53
          143 -> 119
          144 -> 56
          145 -> 142
          146 -> 1
          147 -> 139
          148 -> 211
          149 -> 143
          150 -> 107
          151 -> 94
          152 -> 100
          153 -> 213
          154 -> 189
          155 -> 200
          156 -> 37
          157 -> 159
          158 -> 145
          159 -> 167
          160 -> 205
          161 -> 3
          162 -> 121
          163 -> 166
          164 -> 133
          165 -> 122
          166 -> 61
          167 -> 30
          168 -> 125
          169 -> 128
          170 -> 254
          171 -> 105
          172 -> 115
          173 -> 98
          174 -> 220
          175 -> 39
          176 -> 136
          177 -> 65
          178 -> 5
          179 -> 43
          180 -> 84
          181 -> 169
          182 -> 111
          183 -> 149
          184 -> 224
          185 -> 17
          186 -> 73
          187 -> 42
          188 -> 173
          189 -> 62
          190 -> 234
          191 -> 134
          192 -> 77
          193 -> 127
          194 -> 208
          195 -> 245
          196 -> 141
          197 -> 48
          198 -> 255
          199 -> 249
          200 -> 248
          201 -> 41
          202 -> 110
          203 -> 76
          204 -> 25
          205 -> 114
          206 -> 161
          207 -> 230
          208 -> 194
          209 -> 137
          210 -> 218
          211 -> 138
          212 -> 219
          213 -> 63
          214 -> 156
          215 -> 34
          216 -> 153
          217 -> 45
          218 -> 183
          219 -> 223
          220 -> 55
          221 -> 231
          222 -> 175
          223 -> 146
          224 -> 209
          225 -> 7
          226 -> 68
          227 -> 228
          228 -> 22
          229 -> 192
          230 -> 14
          231 -> 70
          232 -> 237
          233 -> 236
          234 -> 86
          235 -> 82
          236 -> 83
          237 -> 180
          238 -> 163
          239 -> 87
          240 -> 85
          241 -> 129
          242 -> 140
          243 -> 251
          244 -> 66
          245 -> 217
          246 -> 155
          247 -> 176
          248 -> 212
          249 -> 112
          250 -> 238
          251 -> 104
          252 -> 72
          253 -> 174
          254 -> 170
          else -> 36
        }
        // evenKey takes the low byte of seed xor key and oddKey the next byte, each reduced by
        // shift and wrapped into 0..255; for example, a low byte of 10 with shift 47 gives -37,
        // which becomes 219.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character is decoded, its key is
        // rotated right by 3 within 8 bits and XORed with the decoded character, so every output
        // depends on all earlier characters of the same parity. For example, a key of 1 rotates to
        // 32 before that XOR.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded text is stored so later calls with the same index skip the work.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]
    }
  }

  /**
   * Created on first use by the SpecifiedKey path and then reused by every later request;
   * createConnectionFromParams clears its keys before each use.
   */
  private val isolatedAgentConnector by lazy {
    val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    // The provider is a lambda, so the binaries directory is resolved only when the connector asks
    // for it.
    val binPathProvider = { MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile() }
    IsolatedSshAgentConnector.createConnector(askPassSupport, binPathProvider)
  }

  override fun appSessionInitialized(lifetime: Lifetime, session: ClientAppSession) {
    // The scheduler lives as long as the session lifetime, and both request handlers run on it
    // rather than on the UI thread.
    val clientScheduler = createBackgroundScheduler(lifetime, javaClass.name)
    val remoteModel = session.protocol.sshAgentProxyModel
    initCallbacks(remoteModel, clientScheduler)

    // Only the initial value is pushed here; later changes reach the remote model through the
    // listener subscribed below.
    val enabled = SshAgentForwardingSettings.getInstance().forwardingEnabled
    remoteModel.enabled.set(enabled)

    val messageBus = application.messageBus
    // The subscription is tied to a disposable nested in the session lifetime, so it is removed
    // when the session ends.
    val nestedDisposable = lifetime.createNestedDisposable()
    messageBus.connect(nestedDisposable).subscribe(SshAgentForwardingSettingsListener.TOPIC,
                                                   SshAgentProxyEndPointAppSessionInitializedClosure(remoteModel))
  }

  private fun initCallbacks(remoteModel: SshAgentProxyModel, clientScheduler: IScheduler) {
    // Each handler finishes synchronously and returns an already-completed RdTask, even though it
    // may block on the consent dialog.
    remoteModel.requestIdentities.set(null, clientScheduler) { lifetime: Lifetime, arg: RequestIdentitiesArg ->
      val key = 42679387907160L.toInt()
      logger.trace { decryptString(297922110 - (-23995).toChar().code, -297922110 - -32203, key) }
      val configuredAgentConnection = configureConnectionWithUserNotification(
        decryptString(297922110 - (-23996).toChar().code, 297922110 - (-31872).toChar().code, key), arg.requesterProcess)
        ?: return@set RdTask.fromResult(emptyList())
      try {
        RdTask.fromResult(configuredAgentConnection.requestIdentities(arg))
      } catch (err: Throwable) {
        notify(PlatformFrontendSplitBundle.message(
          decryptString(297922110 - (-23997).toChar().code, -297922110 - -(-6550).toChar().code, key),
          err.message ?: decryptString(297922110 - (-23992).toChar().code, -297922110 - -(-9037).toChar().code, key)),
               NotificationType.WARNING)
        logger.warn(decryptString(297922110 - (-23942).toChar().code, 297922110 - (-15803).toChar().code, key), err)
        RdTask.fromResult(emptyList())
      }
    }

    remoteModel.signRequest.set(null, clientScheduler) { lifetime: Lifetime, arg: SignRequestArg ->
      val key = 37224012830945L.toInt()
      // The request argument is appended to the trace text and is built only when tracing is
      // enabled.
      logger.trace { decryptString(-468706320 - 9330, 468706320 + (-26005).toChar().code, key) + arg }
      val configuredAgentConnection = configureConnectionWithUserNotification(
        decryptString(-468706320 - 9335, 468706320 + 31413, key), arg.requesterProcess)
        ?: return@set RdTask.fromResult(FailureSignRequestResult())
      try {
        val result: SignRequestResult = configuredAgentConnection.sign(arg)
        logger.trace { decryptString(-468706320 - 9336, -468706320 - 15960, key) }
        RdTask.fromResult(result)
      } catch (err: Throwable) {
        notify(PlatformFrontendSplitBundle.message(
          decryptString(-468706320 - 9333, 468706320 + 31452, key),
          err.message ?: decryptString(-468706320 - 9377, 468706320 + 28348, key)),
               NotificationType.WARNING)
        logger.warn(decryptString(-468706320 - 9334, -468706320 + -(-31724).toChar().code, key), err)
        RdTask.fromResult(FailureSignRequestResult())
      }
    }
  }

  /**
   * Returns a connection or null, deciding in this order: forwarding disabled, then stored
   * parameters that pass validation, then the user's answer in the dialog.
   */
  private fun configureConnectionWithUserNotification(operationComment: String?, requesterProcessInfo: SshRequesterProcessInfo): SshAgentConnection? {
    val key = 29228719404253L.toInt()
    val settings = SshAgentForwardingSettings.getInstance()
    val forwardingEnabled = settings.forwardingEnabled

    // With forwarding off, no dialog is shown and the caller falls back to its empty or failure
    // result.
    if (!forwardingEnabled) {
      logger.trace { decryptString(1466935440 + 13014, -1466935440 - 5539, key) }
      return null
    }

    var needToCreateNewConnection = false
    val currentProjectState = FrontendIdeTransientSessionContextService.Companion.getInstance().getCurrentSessionConnectionParams()
    // A missing session context is only traced; the method carries on without it.
    if (currentProjectState == null) {
      logger.trace { decryptString(1466935440 + 13017, -1466935440 - 12787, key) }
    }
    // When nothing is saved, a fresh AuthDialogState is handed to the dialog, which fills it in.
    val dialogAuthState = settings.lastDialogAuthState ?: AuthDialogState()
    val connectionState = settings.connectionParams

    // Valid stored parameters skip the dialog entirely; invalid ones, such as a key file that no
    // longer exists, fall through to prompting.
    if (connectionState != null && isConnectionParametersValid(connectionState)) {
      logger.trace { decryptString(1466935440 + 13016, -1466935440 - -6889, key) + connectionState }
      return createConnectionFromParams(connectionState)
    }

    logger.trace { decryptString(1466935440 + 13019, -1466935440 - 19564, key) }
    // invokeAndWait blocks the scheduler thread until the dialog closes, so
    // needToCreateNewConnection is already set when it is read after this block.
    application.invokeAndWait {
      val dialogAuthRequestDialog = SshAuthRequestDialog(
        coroutineScope,
        dialogAuthState,
        requesterProcessInfo
      )
      dialogAuthRequestDialog.show()
      // Changes are applied only on OK; any other exit leaves dialogAuthState as it was.
      needToCreateNewConnection = dialogAuthRequestDialog.exitCode == DialogWrapper.OK_EXIT_CODE
      if (needToCreateNewConnection) {
        dialogAuthRequestDialog.applyChangesToState()
      }
    }

    if (!needToCreateNewConnection) {
      // The refusal message is prefixed with the operationComment supplied by the calling handler.
      logger.debug { "$operationComment${decryptString(1466935440 + 13018, 1466935440 - 2701, key)}" }
      return null
    }

    // Saved for both access types, so the next dialog opens with the last choices filled in.
    settings.lastDialogAuthState = dialogAuthState

    when (dialogAuthState.accessType) {
      // Only AllowForSession passes its parameters to setCurrentSessionParams; AllowForThisRequest
      // only logs.
      ProvideAccessType.AllowForSession -> settings.setCurrentSessionParams(dialogAuthState.connectionParams)
      ProvideAccessType.AllowForThisRequest -> logger.trace { decryptString(1466935440 + 13021, 1466935440 + 12589, key) }
    }

    return createConnectionFromParams(dialogAuthState.connectionParams)
  }

  /**
   * Both branches catch every Throwable, notify at information level and return null, so callers
   * only ever see a connection or null.
   */
  private fun createConnectionFromParams(connectionState: ConnectionParams) : SshAgentConnection? {
    val key = 57833603524074L.toInt()
    return when (connectionState.forwardingType) {
      ForwardingType.LocalAgent -> {
        try {
          // Reading the property calls the connector factory; a missing connector makes the getter
          // notify and return null by itself.
          sshAgentConnection ?: return null
        } catch (e: Throwable) {
          logger.warn(decryptString(1868927130 - (-14785).toChar().code, 1868927130 - (-25996).toChar().code, key), e)
          notify(PlatformFrontendSplitBundle.message(
            decryptString(1868927130 - (-14782).toChar().code, -1868927130 - -(-12686).toChar().code, key),
            e.message ?: decryptString(1868927130 - (-14783).toChar().code, -1868927130 - -(-9575).toChar().code, key)),
                 NotificationType.INFORMATION)
          null
        }
      }
      ForwardingType.SpecifiedKey -> {
        try {
          val agentConnector = isolatedAgentConnector
          // The key set is cleared before each add, so the shared isolated connector holds only
          // the key for this request.
          agentConnector.clearKeys()
          agentConnector.addSshKey(File(connectionState.resolvedKeyPath))
          return SshAgentConnectionOverProxy(AgentProxy(agentConnector))
        } catch (e: Throwable) {
          logger.warn(decryptString(1868927130 - (-14764).toChar().code, 1868927130 - (-3680).toChar().code, key), e)
          notify(PlatformFrontendSplitBundle.message(
            decryptString(1868927130 - (-14765).toChar().code, -1868927130 - -(-5147).toChar().code, key),
            e.message ?: decryptString(1868927130 - (-14762).toChar().code, -1868796060 + -(-99).toChar().code, key)),
                 NotificationType.INFORMATION)
          null
        }
      }
    }
  }

  private fun notify(content: @NlsContexts.NotificationContent String, type: NotificationType) {
    val key = 96820850582359L.toInt()
    // Passing null to notify shows the notification without a project.
    Notification(decryptString(-597154920 - 22176, 597154920 + 9457, key),
                 PlatformFrontendSplitBundle.message(decryptString(-597154920 - 22169, -597154920 + -(-31976).toChar().code, key)),
                 content, type).notify(null)
  }

  /**
   * LocalAgent parameters always pass. SpecifiedKey parameters pass only when a key path is given
   * and exists on disk.
   */
  private fun isConnectionParametersValid(connectionParams: ConnectionParams): Boolean {
    val key = 20453989430191L.toInt()
    logger.trace { decryptString(1355132730 + 27852, -1355132730 + -(-16558).toChar().code, key) + connectionParams }
    if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) treats a blank filePath as absent, so a path of only spaces falls back to
      // autodetectedKeyPath.
      val keyPath = connectionParams.filePath.nullize(true) ?: connectionParams.autodetectedKeyPath
      if (keyPath.isNullOrBlank()) {
        logger.trace { decryptString(1355132730 + 27851, 1355132730 + (-19935).toChar().code, key) + connectionParams }
        return false
      }
      val path: Path = Path.of(keyPath)
      // Files.notExists returns false when existence cannot be determined, so such a path is
      // treated as valid here.
      if (Files.notExists(path)) {
        logger.trace { decryptString(1355132730 + 27857, 1355132730 + 24858, key) + keyPath }
        return false
      }
    }
    logger.trace { decryptString(1355132730 + 27856, 1355132730 + 24395, key) }
    return true
  }

  /**
   * A computed property: each read asks SshConnectionService's factory again, and nothing is
   * cached between requests.
   */
  private val sshAgentConnection: SshAgentConnection?
    get() {
      val key = 7121368637891L.toInt()
      val connectorPair = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
      return if (connectorPair != null) {
        logger.trace { decryptString(312864090 - 7900, -312864090 - -16322, key) + connectorPair.second }
        // The first element of the pair is cast to Connector and wrapped in AgentProxy; the second
        // element is used only in the trace message.
        SshAgentConnectionOverProxy(AgentProxy(connectorPair.first as Connector)) as SshAgentConnection
      } else {
        // With no connector available, the user gets an information notification, and
        // createConnectionFromParams passes the null on.
        logger.debug { decryptString(312864090 - 7901, 312864090 - 18886, key) }
        notify(PlatformFrontendSplitBundle.message(decryptString(312864090 - 7902, 312864090 - 3938, key)),
               NotificationType.INFORMATION)
        null
      }
    }
}
