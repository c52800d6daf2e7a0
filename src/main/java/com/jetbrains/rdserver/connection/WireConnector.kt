/*
 * Decides which of the wires arriving from one remote peer carries the connection and what outcome
 * each caller of connect receives. Every connect call stores its wire, asks the host for
 * confirmation once, and gets a future derived from one shared resultFuture. The host completes
 * stateFuture; handleState then completes resultFuture either with no wire (refusals) or with the
 * accepted wire or the first one stored. Once the result names a wire, the connector follows that
 * wire's events and terminates its lifetime on any event except Connected or Reconnected.
 * Termination reports back to the host through onWireConnectorTerminated.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.G.Connected
import com.intellij.platform.split.connection.G.ConnectionOutcome
import com.intellij.platform.split.connection.G.WireEvent
import com.intellij.platform.split.connection.G.Reconnected
import com.intellij.platform.split.connection.G.ClientConnection
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.ConnectionInfo
import com.jetbrains.rdserver.session.Connector
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collects the wires of one incoming connection and reports the connection outcome for each of them.
 */
internal class WireConnector(
    val host: Connector,
    val connectionInfo: ConnectionInfo,
    private val trusted: Boolean
) {
  /**
   * Appended to under a lock in connect; onState falls back to its first element when no accepted
   * wire exists, which works because the host receives stateFuture only after connect has added a
   * wire.
   */
  private val wires = ArrayList<ClientConnection>()
  /**
   * Terminating this runs terminate and ends the event subscription made in onWireResult.
   */
  private val lifetime = LifetimeDefinition()
  // Handed to the host when asking for confirmation
  private val stateFuture: CompletableFuture<ConnectionState> = CompletableFuture()
  /**
   * Later calls to complete are ignored, so whichever of handleState's refusal or onState
   * completes it first fixes the result for every caller.
   */
  private val resultFuture = CompletableFuture<Pair<ClientConnection?, ConnectionState>>()

  /**
   * Set only once, to the first wire whose confirmation reports accepted, because connect checks
   * that it is still null.
   */
  private var activeWire : ClientConnection? = null

  /**
   * compareAndSet lets only the first connect call ask the host, however many wires arrive.
   */
  private val askedForConfirmation = AtomicBoolean()
  val remoteName = connectionInfo.remoteName
  val localName = connectionInfo.localName

  init {
    // These three hooks form the whole control flow: host decision, then result, then watching the
    // chosen wire until the lifetime ends.
    stateFuture.thenAccept(::handleState)
    lifetime.onTermination(::terminate)
    resultFuture.handle(::onWireResult)
  }

  fun close() {
    lifetime.terminate()
  }

  /**
   * A call that comes after resultFuture is done does nothing, so the delayed call from
   * handleState is harmless once connect has completed the result.
   */
  private fun onState(state: ConnectionState){
    val key = 36013385578456L.toInt()
    if(resultFuture.isDone){
      return
    }
    // Example: wires A then B arrive and neither is accepted, so A, the first stored, becomes the
    // result.
    val wire = activeWire ?: wires.first()
    logger.debug { decodeString(-84802290 - -19221, 84802290 - 4297, key) + wire.info() + decodeString(-84802290 - -19220, -84802290 - -515, key) + remoteName }
    resultFuture.complete(wire to state)
  }

  private fun confirmWire(connectionInfo: ConnectionInfo?, wire: ClientConnection) {
    if(askedForConfirmation.compareAndSet(false, true)) {
      host.askForConfirmationIfNeeded(remoteName, connectionInfo, wire, stateFuture)
    }
  }

  /**
   * A wire with no info or no confirmation counts as not accepted.
   */
  private fun isAccepted(wire : ClientConnection) : Boolean {
    val details = wire.info() ?: return false
    val confirmation = details.confirmation() ?: return false
    return confirmation.accepted()
  }

  /**
   * Processing generic connection.
   */
  fun connect(wire: ClientConnection, connectionInfo: ConnectionInfo): CompletableFuture<ConnectionOutcome> {
    val key = 99328362389315L.toInt()

    // If the host's decision is already known, connect completes the result now with this wire
    // instead of leaving it to the two-second delay in handleState.
    if (isAccepted(wire) && activeWire == null){
      logger.debug { decodeString(1346219970 + 35066, 1346219970 + 38612, key) + wire.info() + decodeString(1346219970 + 35067, 1346219970 + 47953, key) }
      activeWire = wire
      if(stateFuture.isDone) {
        logger.debug { decodeString(1346219970 + 35056, -1346219970 - 45529, key) + stateFuture.get() }
        onState(stateFuture.get())
      }
    }
    synchronized(wires) {
      wires.add(wire)
    }
    logger.debug { decodeString(1346219970 + 35054, -1346219970 - 23694, key) + wire.info() + decodeString(1346219970 + 35055, 1346219970 + 33084, key) + remoteName }
    // The parameter shadows the property, so the host sees the info passed with the first connect
    // call, not the constructor's.
    confirmWire(connectionInfo, wire)
    // Each caller maps the shared result against its own wire, so concurrent callers for the same
    // peer can receive different outcomes.
    return resultFuture.handle { result, _ ->
      handleResult(wire, result)
    }
  }

  /**
   * A non-refusal state without an accepted wire waits two seconds, giving a late accepted wire a
   * chance to arrive through connect and become activeWire before onState chooses.
   */
  private fun handleState(state: ConnectionState) {
    when (state) {
      ConnectionState.FAILED_USER_DENIED, ConnectionState.FAILED_OVERFLOW -> {
        // refused states complete the result right away, without a wire
        resultFuture.complete(null to state)
      }
      else -> if (activeWire == null) {
        delayFuture(Duration.ofSeconds(2)).thenAccept { onState(state) }
      } else {
        onState(state)
      }
    }
  }

  /**
   * Runs once, when the lifetime ends, either through close or through onWireResult and
   * onFlowEvent.
   */
  private fun terminate() {
    val key = 101015455979259L.toInt()
    logger.debug { decodeString(-2120188320 + 62124, -2120188320 + 57635, key) + remoteName + decodeString(-2120188320 + 62125, -2120188320 + 43138, key) }
    host.onWireConnectorTerminated(this)
  }

  /**
   * A result without a wire, or whose wire has no info, ends the lifetime at once; otherwise
   * events are observed only for as long as the lifetime lives.
   */
  private fun onWireResult(pair: Pair<ClientConnection?, ConnectionState>, exception: Throwable?) {
    val wire = pair.first?.info() ?: let {
      lifetime.terminate()
      return
    }
    wire.advise(lifetime.lifetime) { onFlowEvent(it) }
  }

  /**
   * Any event other than these two is taken as the end of the wire and ends the lifetime.
   */
  private fun onFlowEvent(event: WireEvent) {
    if (event == Connected.event || event == Reconnected.event){
      return
    }
    lifetime.terminate()
  }

  private fun handleResult(initialWire: ClientConnection, result: Pair<ClientConnection?, ConnectionState>): ConnectionOutcome {
    val key = 112772841181532L.toInt()
    val (wire, state) = result
    logger.debug { decodeString(115079460 + 15760, -115079460 - 10163, key) + initialWire.info() + decodeString(115079460 + 15763, -115079460 - 8243, key) + wire?.info() + decodeString(115079460 + 15762, -115079460 - 21381, key) + state }

    // A null wire means a refusal, which applies to every caller. Example: wires A and B with
    // result (A, ACCEPTED) give A's caller ACCEPTED and B's caller DECLINED.
    val isOk = wire === initialWire || wire == null
    logger.debug { decodeString(115079460 + 15757, -115079460 - 26033, key) + isOk }

    if (isOk){
      // The when has no else branch, so it must cover every ConnectionState value; adding a value
      // requires a new branch here.
      return when(state) {
        ConnectionState.FAILED_USER_DENIED   -> { ConnectionOutcome.USER_DECLINED }
        ConnectionState.FAILED_OVERFLOW      -> { ConnectionOutcome.GUEST_LIMIT_REACHED }
        ConnectionState.ACCEPTED             -> { ConnectionOutcome.ACCEPTED }
        ConnectionState.FAILED_WRONG_PASSWORD-> { ConnectionOutcome.PASSWORD_REQUIRED }
      }
    }
    return ConnectionOutcome.DECLINED
  }


  /**
   * Holds the string table used for log messages, with one cache slot per encoded entry.
   */
  companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Fills the string table from the packed chunks
    init {
      // Chunks are XORed with the mask combined with a key that repeats every seven characters;
      // after each chunk, the next character gives the next chunk's length, and a second blob is
      // read with a different mask before stopping.
      val strings = arrayOfNulls<String>(22)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 17
      var position = -1
      var mask = 91
      var lastBlob = false
      while (blobLength > 0) { // hidden table: left empty
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var k = 0
        do {
          val xorValue = when (k % 7) { 0 -> 126; 1 -> 1; 2 -> 83; 3 -> 57; 4 -> 64; 5 -> 95; else -> 126 }
          chars[k] = (chars[k].code xor (mask xor xorValue)).toChar()
          k++
        } while (k < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = '$'.code
        position = -1
        mask = 123
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(22)
    }

    private val logger = Logger.getInstance(WireConnector::class.java)

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(index: Int, seed: Int, key: Int): String? {
      // Only the low 16 bits of index xor key xor the constant select the slot, so different
      // argument triples can reach the same entry.
      val slot = (index xor key xor 0xffffa7f9.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        // A missing entry returns null without caching, so a later call tries again.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        // The first character's low byte selects an offset that is subtracted from both masks.
        val offset = when (chars[0].code and 0xff) {
          0 -> 92; 1 -> 188; 2 -> 201; 3 -> 213; 4 -> 249; 5 -> 206; 6 -> 146; 7 -> 208
          8 -> 245; 9 -> 240; 10 -> 239; 11 -> 155; 12 -> 161; 13 -> 211; 14 -> 143; 15 -> 14
          16 -> 55; 17 -> 190; 18 -> 124; 19 -> 173; 20 -> 52; 21 -> 125; 22 -> 147; 23 -> 115
          24 -> 198; 25 -> 71; 26 -> 17; 27 -> 232; 28 -> 225; 29 -> 54; 30 -> 215; 31 -> 219
          32 -> 189; 33 -> 254; 34 -> 43; 35 -> 12; 36 -> 210; 37 -> 122; 38 -> 222; 39 -> 79
          40 -> 191; 41 -> 74; 42 -> 89; 43 -> 44; 44 -> 203; 45 -> 236; 46 -> 180; 47 -> 248
          48 -> 98; 49 -> 168; 50 -> 116; 51 -> 243; 52 -> 238; 53 -> 170; 54 -> 80; 55 -> 93
          56 -> 221; 57 -> 223; 58 -> 15; 59 -> 179; 60 -> 28; 61 -> 64; 62 -> 73; 63 -> 142
          64 -> 230; 65 -> 4; 66 -> 169; 67 -> 185; 68 -> 72; 69 -> 253; 70 -> 186; 71 -> 242
          72 -> 197; 73 -> 63; 74 -> 100; 75 -> 235; 76 -> 108; 77 -> 84; 78 -> 40; 79 -> 0
          80 -> 103; 81 -> 224; 82 -> 45; 83 -> 228; 84 -> 171; 85 -> 214; 86 -> 165; 87 -> 233
          88 -> 132; 89 -> 76; 90 -> 200; 91 -> 237; 92 -> 141; 93 -> 212; 94 -> 255; 95 -> 217
          96 -> 77; 97 -> 160; 98 -> 109; 99 -> 85; 100 -> 227; 101 -> 153; 102 -> 128; 103 -> 48
          104 -> 172; 105 -> 195; 106 -> 250; 107 -> 42; 108 -> 49; 109 -> 177; 110 -> 3; 111 -> 199
          112 -> 18; 113 -> 194; 114 -> 163; 115 -> 134; 116 -> 41; 117 -> 96; 118 -> 148; 119 -> 87
          120 -> 204; 121 -> 216; 122 -> 121; 123 -> 112; 124 -> 26; 125 -> 101; 126 -> 10; 127 -> 226
          128 -> 50; 129 -> 193; 130 -> 182; 131 -> 82; 132 -> 220; 133 -> 66; 134 -> 20; 135 -> 58
          136 -> 187; 137 -> 11; 138 -> 137; 139 -> 65; 140 -> 157; 141 -> 21; 142 -> 114; 143 -> 118
          144 -> 156; 145 -> 140; 146 -> 7; 147 -> 135; 148 -> 2; 149 -> 88; 150 -> 104; 151 -> 106
          152 -> 152; 153 -> 119; 154 -> 110; 155 -> 51; 156 -> 251; 157 -> 9; 158 -> 149; 159 -> 70
          160 -> 126; 161 -> 158; 162 -> 99; 163 -> 37; 164 -> 145; 165 -> 68; 166 -> 111; 167 -> 1
          168 -> 90; 169 -> 105; 170 -> 56; 171 -> 166; 172 -> 46; 173 -> 23; 174 -> 139; 175 -> 61
          176 -> 244; 177 -> 164; 178 -> 19; 179 -> 30; 180 -> 22; 181 -> 181; 182 -> 6; 183 -> 31
          184 -> 131; 185 -> 178; 186 -> 16; 187 -> 97; 188 -> 162; 189 -> 196; 190 -> 24; 191 -> 53
          192 -> 8; 193 -> 247; 194 -> 39; 195 -> 183; 196 -> 229; 197 -> 117; 198 -> 113; 199 -> 159
          200 -> 136; 201 -> 25; 202 -> 175; 203 -> 5; 204 -> 234; 205 -> 207; 206 -> 107; 207 -> 184
          208 -> 86; 209 -> 36; 210 -> 59; 211 -> 33; 212 -> 202; 213 -> 246; 214 -> 205; 215 -> 154
          216 -> 138; 217 -> 102; 218 -> 38; 219 -> 67; 220 -> 167; 221 -> 91; 222 -> 34; 223 -> 174
          224 -> 127; 225 -> 218; 226 -> 133; 227 -> 47; 228 -> 78; 229 -> 35; 230 -> 69; 231 -> 130
          232 -> 151; 233 -> 75; 234 -> 150; 235 -> 57; 236 -> 209; 237 -> 81; 238 -> 13; 239 -> 129
          240 -> 123; 241 -> 60; 242 -> 120; 243 -> 62; 244 -> 241; 245 -> 29; 246 -> 192; 247 -> 176
          248 -> 252; 249 -> 95; 250 -> 83; 251 -> 32; 252 -> 94; 253 -> 144; 254 -> 231
          else -> 27
        }
        val mixed = seed xor key
        // The subtraction wraps into 0..255, for example 10 minus 92 gives -82, then 174.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenMask).toChar()
            // The mask is rotated right by three within a byte and mixed with the character just
            // decoded, so each character depends on those before it at the same parity.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[k].code) and 0xff
          } else {
            chars[k] = (chars[k].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Cached after the first decode, so later calls return the stored string.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
