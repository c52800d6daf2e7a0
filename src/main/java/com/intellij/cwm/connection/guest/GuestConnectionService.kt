/*
 * Tracks one guest's connection inside a client project session and reports when it connects and
 * disconnects, both to a stats reporter and to a lifecycle usages collector. connect() records the
 * connection, its info, the session id and the stats reporter, then launches an IO coroutine that
 * sends the connect stats and then logs the lifecycle event. disconnect() needs connect() to have
 * run first: it works out a reason and a duration, captures the guest count and the user, then
 * launches a background child that sends the disconnect stats and then logs the lifecycle event.
 * Each reporting step catches Throwable and logs a warning. A companion holds a running flag
 * shared across instances and a string table that is decoded on demand.
 */
package com.intellij.cwm.connection.guest

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.backend.connection.host.HostConnectionProvider
import com.intellij.cwm.backend.connection.join.HostJoinLinkData
import com.intellij.cwm.backend.connection.join.JoinSessionState
import com.intellij.cwm.backend.stats.StatsHelper
import com.intellij.cwm.backend.stats.StatsReporter
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.G.G.K.ClientConnectionInfo
import com.intellij.platform.split.connection.G.K.RemoteClientConnection
import com.intellij.platform.split.connection.G.ClientConnection
import com.intellij.platform.split.connection.G.ConnectionLost
import com.jetbrains.codeWithMe.K.RemoteClient
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuestConnectionService(
  private val session: ClientProjectSession,
  private val scope: CoroutineScope,
): LifetimedService() {
  /**
   * Set by connect(). disconnect() dereferences it with !!, so calling disconnect() before
   * connect() throws before any coroutine is launched.
   */
  private var connection: ClientConnection? = null
  /**
   * Filled from the connection in connect() and replaceable through setConnectionInfo.
   * notifyDisconnected and reportGuestConnected read this field, not the connection's own info.
   */
  private var connectionInfo: ClientConnectionInfo? = null
  /**
   * Taken from the join link manager at connect time. If it is null, disconnect() logs an error
   * and sends no disconnect stats or lifecycle event.
   */
  private var currentSessionId: String? = null
  /**
   * Defaults to the time the service was constructed. disconnect() measures the session duration
   * from here, and the companion's setConnectedAtMillis can move this baseline.
   */
  private var connectedAtMillis: Long = System.currentTimeMillis()
  /**
   * Null when the join link data is not HostJoinLinkData or has no session handle. Both stats
   * senders then return without reporting.
   */
  private var statsReporter: StatsReporter? = null

  fun getConnectionInfo(): ClientConnectionInfo? = connectionInfo

  fun setConnectionInfo(value: ClientConnectionInfo?) {
    connectionInfo = value
  }

  fun connect() {
    val connectionManager = HostConnectionProvider.getInstance(session.project).connectionManager()
    // Captured before any other step, so the flag reset at the end of connect() uses the value the
    // flag had on entry.
    val notRunning = isNotRunning()
    val clientConnectionAndDisconnectedFlow = (connectionManager as com.jetbrains.rdserver.K.G).K()
      .K(session.clientId)
    val joinLinkManager = BackendJoinLinkManager.getInstance(session.project)

    currentSessionId = joinLinkManager.currentSessionId
    // The connection is obtained through the connection manager's per-client lookup for this
    // session's clientId.
    connection = clientConnectionAndDisconnectedFlow.K().K()
    connectionInfo = connection?.info()
    val joinLinkData = joinLinkManager.joinLinkData as? HostJoinLinkData
    statsReporter = joinLinkData?.sessionHandle()?.statsReporter()
    // A missing reporter is logged as an error only outside source runs and integration tests.
    if (statsReporter == null && !PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
      log.error(decryptString(324120854, 324140958, 111784789693927L.toInt()))
    }

    // The finally block makes sure the lifecycle event is logged even when sending the stats fails
    // or is cancelled. Stats go out first, then the lifecycle event.
    scope.launch(Dispatchers.IO) {
      try {
        notifyConnected(connectionManager)
      }
      finally {
        reportGuestConnected()
      }
    }
    // The flag is reset only when a join session state is current. Otherwise connect() returns
    // with the flag untouched.
    if (JoinSessionState.current() == null) return
    // Sets running back to the value it had when connect() began, which overwrites any change made
    // while the method ran.
    setRunning(!notRunning)
  }

  fun disconnect() {
    val connectionManager = HostConnectionProvider.getInstance(session.project).connectionManager()
    val conn = connection!!
    // The reason is one of two strings, chosen by whether the connection's current info value is
    // ConnectionLost.
    val disconnectReason = when(conn.info().value) {
      is ConnectionLost -> decryptString(172504675, -172499734, 75986388898451L.toInt())
      else -> decryptString(172504676, -172511012, 75986388898451L.toInt())
    }.toString()
    // Example: connectedAtMillis is 1000 and the clock reads 181000, so the duration is 180000 ms.
    val durationMillis = System.currentTimeMillis() - connectedAtMillis

    // The guest count and the user are read now, on the calling thread, so they reflect the moment
    // of disconnect rather than whenever the background job runs.
    val guestCountService = session.project.service<GuestCountService>()
    val currentGuests = guestCountService.currentGuests()

    val followMeManager = FollowMeManager.getInstance(session.project)
    val user = followMeManager.getUser(session.clientId)


    val sessionId = currentSessionId
    if (sessionId == null) {
      log.error(decryptString(172504677, 172507636, 75986388898451L.toInt()))
      return
    }

    // The child job is tied to the service's scope. The finally block logs the lifecycle event
    // even if sending the stats fails.
    scope.launchChildBackground {
      try {
        notifyDisconnected(connectionManager as com.jetbrains.rdserver.K.G, durationMillis, disconnectReason)
      }
      finally {
        reportGuestDisconnected(durationMillis, currentGuests, user, sessionId)
      }
    }
  }

  /**
   * Uses the stored connectionInfo field and the stored connection, not a fresh lookup. A
   * replacement made through setConnectionInfo is therefore what gets reported.
   */
  private suspend fun notifyDisconnected(
    connectionManager: com.jetbrains.rdserver.K.G,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String,
  ) {
    try {
      val connectionInfo = this.connectionInfo
      if (connectionInfo == null) {
        log.error(decryptString(420193183, -420188176, 53317303813994L.toInt()))
        return
      }
      // A peer is found only when the connection is a RemoteClientConnection whose peer is a
      // RemoteClient. Otherwise both the moniker and the user subject are null.
      val remoteClient = (connection as? RemoteClientConnection)?.info()?.peer() as? RemoteClient
      val disconnectedClientMoniker = remoteClient?.let { StatsHelper.clientMoniker(it) }
      val disconnectedUserSubject = remoteClient?.userSubject()
      val clientInfo = connectionManager.K(connectionInfo)
      // The value from clientInfo.K() is passed as the clientAnonymizedInstallId argument.
      notifyDisconnected(connectionInfo.transportType(), clientInfo.K(), clientConnectionDurationInMillis, disconnectedClientMoniker, disconnectReason, disconnectedUserSubject)
    }
    catch (e: Throwable) {
      log.warn(decryptString(420193182, -420213823, 53317303813994L.toInt()) + e.message, e)
    }
  }

  /**
   * Unlike the disconnect path, this looks the connection up again from the manager by clientId
   * instead of using the stored field.
   */
  private suspend fun notifyConnected(connectionManager: com.jetbrains.rdserver.K.G) {
    try {
      val userConnectionScope = connectionManager.K()
        .K(session.clientId)
      val clientConnectionAndDisconnectedFlow = userConnectionScope.K()
        .K()
      val clientConnectionInfo = clientConnectionAndDisconnectedFlow.info()
      // Without connection info there is no transport type, so an error is logged and no connect
      // stats are sent.
      if (clientConnectionInfo == null) {
        log.error(decryptString(-1361902112, -1361878991, 53993395773722L.toInt()))
        return
      }
      val remoteConnection = clientConnectionAndDisconnectedFlow as? RemoteClientConnection

      val remoteClient = remoteConnection?.info()?.peer() as? RemoteClient
      val connectedClientMoniker = remoteClient?.let { StatsHelper.clientMoniker(it) }
      val connectedUserSubject = remoteClient?.userSubject()
      val clientInfo = connectionManager.K(clientConnectionInfo)

      notifyConnected(clientConnectionInfo.transportType(), clientInfo.K(), connectedClientMoniker, connectedUserSubject)
    }
    catch (e: Throwable) {
      log.warn(decryptString(-1361902109, 1361894786, 53993395773722L.toInt()) + e.message, e)
    }
  }

  private fun reportGuestConnected() {
    try {
      // The count passed to the collector is the number of guest-kind sessions in the project at
      // the time of the call.
      val sessionsHost = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST)
      val clientPermissionModel = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      // The !! on currentSessionId and connectionInfo can throw. The surrounding catch turns that
      // into a warning.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        BackendJoinLinkManager.getInstance(session.project).currentSessionId!!,
        session.clientId,
        sessionsHost.size,
        clientPermissionModel.toStatisticsData(),
        connectionInfo!!.transportType(),
        AppMode.isRemoteDevHost()
      )
    }
    catch (e: Throwable) {
      log.warn(decryptString(-1931767947, 1931747263, 19170370808714L.toInt()) + e.message, e)
    }
  }

  /**
   * Receives values that disconnect() captured synchronously, so it does not read the service's
   * state again.
   */
  private fun reportGuestDisconnected(
    clientConnectionDurationInMillis: Long,
    currentGuests: Int,
    user: RdUserModel,
    sessionId: String,
  ) {
    try {
      // The duration is truncated to whole minutes by integer division. 180000 ms gives 3, and
      // 119999 ms gives 1.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(user.userId.clientIdValue),
        currentGuests,
        (clientConnectionDurationInMillis / 1000 / 60).toInt() // whole minutes
      )
    }
    catch (e: Throwable) {
      log.warn(decryptString(556066313, 556060060, 85868725076727L.toInt()) + e.message, e)
    }
  }

  private suspend fun notifyConnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    // The error is logged only outside source runs and integration tests, but the method returns
    // without reporting either way.
    if (statsReporter == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decryptString(168500742, -168519059, 107021826587387L.toInt()))
      }
      return
    }
    // statsReporter is read again inside the retried block, so it must still be non-null whenever
    // an attempt runs.
    withExponentialRetry(2.0, 3) {
      statsReporter!!.reportConnected(toStatsTransport(transportType), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  /**
   * Unlike the lifecycle event, the reporter receives the raw duration in milliseconds and the
   * reason string chosen in disconnect().
   */
  private suspend fun notifyDisconnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?,
  ){
    if (statsReporter == null) {
      if (!PluginManagerCore.isRunningFromSources() && !ApplicationManagerEx.isInIntegrationTest()) {
        log.error(decryptString(-569970296, -569973583, 13929148913012L.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      statsReporter!!.reportDisconnected(toStatsTransport(transportType), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }

  /**
   * State here lives in the companion, so the running flag is shared by every
   * GuestConnectionService, not kept per guest.
   */
  companion object {
    private var running: Boolean = false
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val log: Logger

    init {
      // The flag is set to true when the class is initialised, so the first connect() sees
      // notRunning as false.
      setRunning(true)
      // packed string table: two segments of chunks, each chunk preceded by its length
      val table = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var key = 7
      var index = -1
      var lastSegment = false
      // The loop unmasks one chunk at a time. index first steps over the length character, then
      // the chunk is read and index moves past it. If data remains, the next character gives the
      // next chunk's length. When a segment runs out, the loop switches once to a second segment
      // with its own key and starting length, and stops after that segment.
      while (dataLength > 0) { // hidden table: left empty
        index++
        table[count++] = unmask(data.substring(index, index + chunkLength), key)
        index += chunkLength
        if (index < dataLength) {
          chunkLength = data[index].code
          continue
        }
        if (lastSegment) break
        data = ""
        dataLength = data.length
        chunkLength = 'G'.code
        key = 35
        index = -1
        lastSegment = true
      }
      // The table and its decode cache both have 17 slots. Any slot that decryptString computes
      // must fall below 17.
      encryptedStrings = table
      // The cache starts all null and is filled one slot at a time by decryptString.
      decryptedStrings = arrayOfNulls(17)
      log = Logger.getInstance(GuestConnectionService::class.java)
    }

    /**
     * The transport name sent to the stats reporter is simply the type's toString().
     */
    private fun toStatsTransport(type: TransportType): String = type.toString()

    // Accessors the connected/disconnected coroutine bodies (SessionBootstrap, UserSessionBootstrap) call
    internal fun reportGuestConnectedFor(guest: GuestConnectionService) = guest.reportGuestConnected()

    /**
     * These internal accessors let other code in the module run the private reporting steps and
     * read or change private state.
     */
    internal suspend fun sendConnectStatsFor(guest: GuestConnectionService, connectionManager: com.jetbrains.rdserver.K.G) =
      guest.notifyConnected(connectionManager)

    /**
     * Moves the baseline that disconnect() subtracts from the current time to get the duration.
     */
    internal fun setConnectedAtMillis(guest: GuestConnectionService, millis: Long) {
      guest.connectedAtMillis = millis
    }

    internal fun getSession(guest: GuestConnectionService): ClientProjectSession = guest.session

    internal suspend fun sendDisconnectStatsFor(guest: GuestConnectionService, connectionManager: com.jetbrains.rdserver.K.G,
                                                clientConnectionDurationInMillis: Long, disconnectReason: String) =
      guest.notifyDisconnected(connectionManager, clientConnectionDurationInMillis, disconnectReason)

    internal fun reportGuestDisconnectedFor(guest: GuestConnectionService, clientConnectionDurationInMillis: Long, currentGuests: Int,
                                            user: RdUserModel, sessionId: String) =
      guest.reportGuestDisconnected(clientConnectionDurationInMillis, currentGuests, user, sessionId)

    /**
     * Plain companion field writes with no locking. The latest caller's value wins for every
     * instance.
     */
    fun setRunning(value: Boolean) {
      running = value
    }

    fun isRunning(): Boolean {
      return running
    }

    fun isNotRunning(): Boolean {
      return !isRunning()
    }

    /**
     * XORs each character with key xor a mask that cycles with period 7 over the character
     * position. The do-while body runs at least once, so the chunk needs at least one character.
     */
    private fun unmask(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var position = 0
      do {
        val mask = when (position % 7) {
          0 -> 75
          1 -> 103
          2 -> 79
          3 -> 69
          4 -> 101
          5 -> 112
          else -> 29
        }
        chars[position] = (chars[position].code xor (key xor mask)).toChar()
        position++
      } while (position < chars.size)
      // The result is interned, so equal decoded chunks share one String instance.
      return String(chars).intern()
    }

    // decodes an entry of the packed string table on first use and caches it
    private fun decryptString(slotKey: Int, charKey: Int, sharedKey: Int): String? {
      val slot = (slotKey xor sharedKey xor 0xffffe4f3.toInt()) and 0xffff
      // Each slot is decoded at most once. Later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        // Returns null when the packed table holds nothing for the slot. The log calls then
        // receive a null message.
        val chars = encryptedStrings[slot]?.toCharArray() ?: return null
        // The seed comes from a 256-entry substitution on the low byte of the first packed
        // character.
        val seed = when (chars[0].code and 0xff) {
          0 -> 22; 1 -> 145; 2 -> 184; 3 -> 28; 4 -> 169; 5 -> 53; 6 -> 243; 7 -> 30
          8 -> 46; 9 -> 242; 10 -> 38; 11 -> 190; 12 -> 112; 13 -> 24; 14 -> 196; 15 -> 84
          16 -> 125; 17 -> 73; 18 -> 168; 19 -> 108; 20 -> 98; 21 -> 104; 22 -> 142; 23 -> 82
          24 -> 32; 25 -> 111; 26 -> 65; 27 -> 10; 28 -> 227; 29 -> 211; 30 -> 95; 31 -> 116
          32 -> 105; 33 -> 205; 34 -> 9; 35 -> 114; 36 -> 199; 37 -> 0; 38 -> 141; 39 -> 249
          40 -> 52; 41 -> 155; 42 -> 89; 43 -> 133; 44 -> 55; 45 -> 173; 46 -> 236; 47 -> 50
          48 -> 8; 49 -> 232; 50 -> 124; 51 -> 69; 52 -> 222; 53 -> 39; 54 -> 59; 55 -> 198
          56 -> 246; 57 -> 180; 58 -> 47; 59 -> 209; 60 -> 75; 61 -> 177; 62 -> 62; 63 -> 3
          64 -> 181; 65 -> 43; 66 -> 129; 67 -> 127; 68 -> 183; 69 -> 41; 70 -> 239; 71 -> 85
          72 -> 254; 73 -> 207; 74 -> 150; 75 -> 151; 76 -> 172; 77 -> 17; 78 -> 57; 79 -> 72
          80 -> 91; 81 -> 92; 82 -> 63; 83 -> 235; 84 -> 158; 85 -> 78; 86 -> 176; 87 -> 60
          88 -> 93; 89 -> 194; 90 -> 162; 91 -> 159; 92 -> 187; 93 -> 13; 94 -> 251; 95 -> 12
          96 -> 152; 97 -> 42; 98 -> 118; 99 -> 171; 100 -> 81; 101 -> 182; 102 -> 119; 103 -> 1
          104 -> 48; 105 -> 14; 106 -> 201; 107 -> 210; 108 -> 137; 109 -> 99; 110 -> 218; 111 -> 100
          112 -> 18; 113 -> 66; 114 -> 148; 115 -> 217; 116 -> 15; 117 -> 247; 118 -> 140; 119 -> 226
          120 -> 61; 121 -> 44; 122 -> 149; 123 -> 21; 124 -> 147; 125 -> 126; 126 -> 64; 127 -> 86
          128 -> 248; 129 -> 5; 130 -> 115; 131 -> 174; 132 -> 175; 133 -> 245; 134 -> 206; 135 -> 202
          136 -> 29; 137 -> 128; 138 -> 120; 139 -> 123; 140 -> 240; 141 -> 25; 142 -> 94; 143 -> 58
          144 -> 191; 145 -> 34; 146 -> 90; 147 -> 51; 148 -> 160; 149 -> 185; 150 -> 186; 151 -> 121
          152 -> 107; 153 -> 215; 154 -> 74; 155 -> 88; 156 -> 146; 157 -> 36; 158 -> 122; 159 -> 231
          160 -> 76; 161 -> 37; 162 -> 132; 163 -> 11; 164 -> 77; 165 -> 113; 166 -> 163; 167 -> 134
          168 -> 197; 169 -> 178; 170 -> 27; 171 -> 164; 172 -> 139; 173 -> 166; 174 -> 208; 175 -> 71
          176 -> 102; 177 -> 130; 178 -> 7; 179 -> 144; 180 -> 234; 181 -> 23; 182 -> 101; 183 -> 219
          184 -> 233; 185 -> 67; 186 -> 241; 187 -> 135; 188 -> 83; 189 -> 157; 190 -> 96; 191 -> 26
          192 -> 79; 193 -> 20; 194 -> 138; 195 -> 252; 196 -> 237; 197 -> 230; 198 -> 213; 199 -> 19
          200 -> 193; 201 -> 200; 202 -> 4; 203 -> 87; 204 -> 189; 205 -> 229; 206 -> 40; 207 -> 165
          208 -> 45; 209 -> 97; 210 -> 167; 211 -> 131; 212 -> 106; 213 -> 35; 214 -> 220; 215 -> 224
          216 -> 214; 217 -> 223; 218 -> 70; 219 -> 110; 220 -> 156; 221 -> 154; 222 -> 161; 223 -> 68
          224 -> 203; 225 -> 244; 226 -> 195; 227 -> 192; 228 -> 238; 229 -> 255; 230 -> 188; 231 -> 16
          232 -> 56; 233 -> 49; 234 -> 153; 235 -> 221; 236 -> 109; 237 -> 216; 238 -> 103; 239 -> 33
          240 -> 54; 241 -> 228; 242 -> 225; 243 -> 143; 244 -> 136; 245 -> 250; 246 -> 212; 247 -> 117
          248 -> 253; 249 -> 80; 250 -> 170; 251 -> 6; 252 -> 2; 253 -> 179; 254 -> 204
          else -> 31
        }
        // The two starting keys are the low byte and the second byte of charKey xor sharedKey,
        // each reduced by the seed and wrapped into 0..255. Example: a low byte of 10 with a seed
        // of 22 gives -12 + 256 = 244.
        val mixed = charKey xor sharedKey
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 bits within 8 bits and XORed with the decoded character, so every output character
        // depends on the earlier characters of the same parity. Example: 244 rotates to 158 before
        // that XOR.
        for (position in chars.indices) {
          val ch = chars[position]
          if (position % 2 == 0) {
            chars[position] = (ch.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (ch.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded string is interned and cached in the same slot.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]
    }
  }
}
