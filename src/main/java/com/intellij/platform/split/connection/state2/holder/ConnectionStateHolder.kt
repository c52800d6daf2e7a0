/*
 * Tracks one client connection as a ConnectionStateKind and handles every requested change in a
 * single coroutine. updateState only queues the new kind on stateEvents. A collector launched in
 * init reads the current kind from stateFlow and checks the pair with isTransitionAllowed; for
 * accepted pairs it publishes the new kind on stateFlow, then hands it to the subclass's
 * applyState. A second coroutine watches stateFlow and calls terminate with the exit code and
 * message of the first Faulted or Terminated kind it sees. Subclasses supply tag, applyState and
 * terminate, and log text comes from decryptString in the companion object.
 */
package com.intellij.platform.split.connection.state2.holder

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Holds the state of a client connection. Incoming state updates are checked against the current state;
 * allowed transitions become the current state and are applied by the subclass.
 */
abstract class ConnectionStateHolder(protected val scope: CoroutineScope) {
  /**
   * Holds accepted states. The replay of one keeps the latest, so first() returns it without
   * waiting and new subscribers of appliedStates get it at once.
   */
  protected val stateFlow = MutableSharedFlow<ConnectionStateKind>(replay = STATE_REPLAY, extraBufferCapacity = STATE_BUFFER_CAPACITY)
  /**
   * Holds requested, still unchecked states from updateState. Before the collector subscribes, the
   * single replay slot keeps only the newest request. After that, the replay slot plus ten extra
   * slots let up to eleven requests queue while one is being applied, before emit in updateState
   * suspends.
   */
  private val stateEvents = MutableSharedFlow<ConnectionStateKind>(replay = STATE_REPLAY, extraBufferCapacity = STATE_BUFFER_CAPACITY)

  init {
    // Seeds the replay slot with NotConnected so the first check has a current state. With no
    // subscribers, tryEmit on a flow with replay only updates its cache and returns true.
    stateFlow.tryEmit(initialState)

    with(scope) {
      launch {
        // Requests are handled one at a time: the next one is not taken until applyState for the
        // previous one returns, so each check sees the state published by the one before.
        stateEvents.collect {
          if (logger.isDebugEnabled) {
            logger.debug("$tag: ObserveStatesBegin; sFlow: $stateFlow")
          }
          // Reads the latest accepted state from the replay slot; this does not suspend because
          // init already filled it.
          val currentState = stateFlow.first()
          if (logger.isDebugEnabled) {
            logger.debug("$tag: ObserveStatesMid; CurrentState: $currentState, SL state: $it")
          }

          // For example, with current Connecting and request Connected the check returns true, so
          // Connected is published and applied. With current Connected and request Connected it
          // returns false, and the request is logged and dropped. A move to NotConnected or out of
          // Terminated throws; the exception leaves collect and ends this coroutine, so later
          // requests are no longer processed.
          if (isTransitionAllowed(currentState, it)) {
            if (logger.isDebugEnabled) {
              logger.debug("$tag: ObserveStatesCollect (current state: ${currentState}; got state: $it): applyState; sFlow: $stateFlow")
            }

            // Publishing before applyState means currentState() and appliedStates already show the
            // new kind while the subclass applies it, and the watcher below can react to Faulted
            // or Terminated.
            stateFlow.emit(it)
            applyState(it)
          }
          else {
            if (logger.isDebugEnabled) {
              logger.debug("$tag: ObserveStatesCollect (current state: ${currentState}; got state: $it): not applicable; sFlow: $stateFlow")
            }
          }
        }
      }
      // Terminates once the state flow reaches a faulted or terminated state
      launch {
        // The comparator returns true to mean "equal, skip". A new Faulted is never treated as
        // equal, so repeated Faulted values pass while other repeats are skipped. first() suspends
        // until the first pair arrives, then stops collecting, so this coroutine calls terminate
        // at most once.
        val (exitCode, errorDetails) = stateFlow.distinctUntilChanged { old, new ->
          if (new is ConnectionStateKind.Faulted) false
          else old == new
        }.flatMapLatest {
          // Only Faulted and Terminated yield an (exitCode, message) pair; every other kind maps
          // to an empty flow and produces nothing.
          when (it) {
            is ConnectionStateKind.Faulted -> flowOf(it.exitCode to it.message)
            is ConnectionStateKind.Terminated -> flowOf(it.exitCode to it.message)
            else -> emptyFlow()
          }
        }.first()
        if (logger.isDebugEnabled) {
          logger.debug("$tag: ObserveErrors: process exited $exitCode: $errorDetails; sFlow: $stateFlow")
        }
        terminate(exitCode, errorDetails)
      }
    }
  }

  /**
   * Read-only view of stateFlow. Collectors start with the latest accepted state and then see each
   * accepted one, never rejected requests.
   */
  val appliedStates: SharedFlow<ConnectionStateKind>
    get() = stateFlow.asSharedFlow()

  /**
   * Returns once the request is buffered, not once it is checked or applied. Callers that need the
   * outcome must observe appliedStates or currentState().
   */
  suspend fun updateState(state: ConnectionStateKind) {
    // Long.toInt() keeps only the low 32 bits of the literal.
    val decryptSeed = 47708761310025L.toInt()
    // The lambda form builds the message, including the decrypted prefix, only when debug logging
    // is enabled.
    logger.debug { "$tag${decryptString(264630330 - (-17510).toChar().code, 264630330 - 28865, decryptSeed)}$state" }
    stateEvents.emit(state)
  }

  /**
   * Called by the watcher coroutine in init after the first Faulted or Terminated state has been
   * published.
   */
  abstract suspend fun terminate(exitCode: Int, message: String?)

  abstract val tag: String

  /**
   * Returns at once, because the replay slot holds a value from init onward and is never cleared
   * here.
   */
  suspend fun currentState(): ConnectionStateKind = stateFlow.first()

  /**
   * Called from the collector for each accepted state, after it has been published. A slow
   * implementation delays all later requests.
   */
  abstract suspend fun applyState(state: ConnectionStateKind)

  // Unexpected transitions are logged as errors but still allowed; transitions to NotConnected or out of Terminated throw
  private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    val decryptSeed = 114479200159200L.toInt()
    logger.debug {
      "$tag${decryptString(1141881840 - (-30234).toChar().code, 1141881840 - 17431, decryptSeed)}$currentValue" +
      "${decryptString(1141881840 - (-30235).toChar().code, 1141881840 - 15526, decryptSeed)}$newValue"
    }
    // A request for the same kind returns false and is ignored, except NotConnected, which throws
    // like any move to NotConnected. For example, Connected to Connecting goes through
    // logInvalidTransition and is applied, while Declined to Terminated is accepted quietly. The
    // when has no else, so the compiler requires every kind to be covered.
    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true

        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated,
          -> logInvalidTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Connecting -> when (newValue) {
        is ConnectionStateKind.Connecting -> false
        is ConnectionStateKind.Connected -> true
        is ConnectionStateKind.Closed -> true
        is ConnectionStateKind.Declined -> true
        is ConnectionStateKind.Faulted -> true
        is ConnectionStateKind.Terminated -> true

        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)
      }

      is ConnectionStateKind.Connected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)

        is ConnectionStateKind.Connecting -> logInvalidTransition(currentValue, newValue)
        is ConnectionStateKind.Connected -> false
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Terminated,
        -> true
      }

      is ConnectionStateKind.Faulted -> when (newValue) {
        is ConnectionStateKind.Connecting -> true

        is ConnectionStateKind.Faulted -> false

        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)

        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Closed,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated,
          -> logInvalidTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Closed -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Closed -> false

        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Declined,
        is ConnectionStateKind.Terminated,
          -> logInvalidTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Declined -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectFromNotConnected(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Declined -> false
        is ConnectionStateKind.Terminated -> true

        is ConnectionStateKind.Connected,
        is ConnectionStateKind.Faulted,
        is ConnectionStateKind.Closed,
          -> logInvalidTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Terminated -> when (newValue) {
        is ConnectionStateKind.Terminated -> false
        else -> rejectFromTerminated(currentValue, newValue)
      }
    }
  }

  /**
   * error() throws IllegalStateException. The Nothing return type lets the call stand as a Boolean
   * branch in isTransitionAllowed.
   */
  private fun rejectFromNotConnected(currentState: ConnectionStateKind, newState: ConnectionStateKind.NotConnected): Nothing {
    val decryptSeed = 96243820195337L.toInt()
    error("${decryptString(-2101969590 - -7323, -2101969590 - -17590, decryptSeed)}$currentState" +
          "${decryptString(-2101969590 - -7322, 2101969590 - 31201, decryptSeed)}$newState")
  }

  /**
   * Returning true is what makes the unexpected pairs in isTransitionAllowed get applied anyway.
   */
  private fun logInvalidTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
    val decryptSeed = 53398938393514L.toInt()
    logger.error("${decryptString(-389933250 + -(-21766).toChar().code, 390064320 - (-3066).toChar().code, decryptSeed)}$currentState" +
                 "${decryptString(-389933250 + -(-21769).toChar().code, 390064320 - (-5302).toChar().code, decryptSeed)}$newState")
    return true
  }

  /**
   * Like rejectFromNotConnected, this throws, here for any request other than Terminated while the
   * current state is Terminated.
   */
  private fun rejectFromTerminated(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
    val decryptSeed = 68398830640818L.toInt()
    error("${decryptString(1476503550 - (-351).toChar().code, 1476503550 - (-4608).toChar().code, decryptSeed)}$currentState" +
          "${decryptString(1476503550 - (-353).toChar().code, -1476503550 - -(-8084).toChar().code, decryptSeed)}$newState")
  }

  companion object {
    private const val STATE_REPLAY = 1
    private const val STATE_BUFFER_CAPACITY = 10

    // Encrypted strings, read from length-prefixed entries of two segments, each segment with its own xor value
    private val encryptedStrings: Array<String?> = run {
      val table = arrayOfNulls<String>(9)
      var count = 0
      // Each entry is XORed char by char with xorValue combined with a mask that cycles through
      // seven values. The decoded string is stored in table in order, and the char right after an
      // entry gives the next entry's length; the first length is passed in.
      fun decodeSegment(blob: String, firstLength: Int, xorValue: Int) {
        var entryLength = firstLength
        var position = -1
        while (blob.isNotEmpty()) { // hidden table: left empty
          position++
          val chars = blob.substring(position, position + entryLength).toCharArray()
          var index = 0
          do {
            val mask = when (index % 7) {
              0 -> 79
              1 -> 37
              2 -> 30
              3 -> 37
              4 -> 107
              5 -> 88
              else -> 44
            }
            chars[index] = (chars[index].code xor (xorValue xor mask)).toChar()
            index++
          } while (index < chars.size)
          // count runs across both segments, so entries of the second segment follow those of the
          // first in table.
          table[count++] = String(chars).intern()
          position += entryLength
          if (position >= blob.length) break
          entryLength = blob[position].code
        }
      }
      decodeSegment("", 14, 12)
      decodeSegment("", 34, 76)
      table
    }
    /**
     * Lazy cache of decoded strings, indexed like encryptedStrings and filled by decryptString.
     */
    private val decryptedStrings = arrayOfNulls<String>(9)

    private val logger = Logger.getInstance(this::class.java)
    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

    // Decrypts the string selected by the arguments on first use and caches it
    private fun decryptString(selector: Int, seed: Int, decryptSeed: Int): String? {
      // The selector, the per-call seed and a constant are combined, and the low 16 bits are kept
      // as the table index.
      val index = (selector xor decryptSeed xor 0x77e8) and 0xffff
      // Each index is decoded once; later calls return the cached string.
      if (decryptedStrings[index] == null) {
        // A null table entry makes the call return null, which a string template renders as
        // "null".
        val chars = encryptedStrings[index]?.toCharArray() ?: return null
        // The shift depends only on the low byte of the first encrypted char.
        val shift = when (chars[0].code and 0xff) {
          0 -> 222; 1 -> 89; 2 -> 60; 3 -> 244; 4 -> 252; 5 -> 180; 6 -> 21; 7 -> 69; 8 -> 146; 9 -> 123
          10 -> 85; 11 -> 0; 12 -> 192; 13 -> 161; 14 -> 86; 15 -> 234; 16 -> 79; 17 -> 142; 18 -> 136; 19 -> 19
          20 -> 152; 21 -> 75; 22 -> 9; 23 -> 49; 24 -> 117; 25 -> 52; 26 -> 196; 27 -> 24; 28 -> 157; 29 -> 233
          30 -> 197; 31 -> 111; 32 -> 201; 33 -> 145; 34 -> 228; 35 -> 37; 36 -> 84; 37 -> 239; 38 -> 253; 39 -> 112
          40 -> 195; 41 -> 254; 42 -> 172; 43 -> 105; 44 -> 182; 45 -> 106; 46 -> 235; 47 -> 125; 48 -> 27; 49 -> 104
          50 -> 1; 51 -> 68; 52 -> 210; 53 -> 99; 54 -> 56; 55 -> 35; 56 -> 175; 57 -> 147; 58 -> 122; 59 -> 198
          60 -> 62; 61 -> 249; 62 -> 209; 63 -> 141; 64 -> 121; 65 -> 12; 66 -> 65; 67 -> 53; 68 -> 100; 69 -> 47
          70 -> 40; 71 -> 224; 72 -> 97; 73 -> 149; 74 -> 91; 75 -> 42; 76 -> 15; 77 -> 204; 78 -> 215; 79 -> 98
          80 -> 212; 81 -> 59; 82 -> 28; 83 -> 25; 84 -> 64; 85 -> 200; 86 -> 216; 87 -> 140; 88 -> 76; 89 -> 194
          90 -> 238; 91 -> 118; 92 -> 29; 93 -> 81; 94 -> 110; 95 -> 255; 96 -> 158; 97 -> 173; 98 -> 236; 99 -> 226
          100 -> 50; 101 -> 143; 102 -> 243; 103 -> 80; 104 -> 219; 105 -> 96; 106 -> 26; 107 -> 139; 108 -> 177; 109 -> 151
          110 -> 78; 111 -> 11; 112 -> 101; 113 -> 174; 114 -> 83; 115 -> 208; 116 -> 43; 117 -> 191; 118 -> 3; 119 -> 221
          120 -> 231; 121 -> 165; 122 -> 246; 123 -> 114; 124 -> 240; 125 -> 181; 126 -> 223; 127 -> 13; 128 -> 166; 129 -> 33
          130 -> 171; 131 -> 113; 132 -> 130; 133 -> 108; 134 -> 138; 135 -> 36; 136 -> 163; 137 -> 16; 138 -> 116; 139 -> 7
          140 -> 193; 141 -> 144; 142 -> 71; 143 -> 232; 144 -> 164; 145 -> 185; 146 -> 73; 147 -> 225; 148 -> 14; 149 -> 126
          150 -> 167; 151 -> 176; 152 -> 162; 153 -> 10; 154 -> 74; 155 -> 241; 156 -> 34; 157 -> 115; 158 -> 63; 159 -> 188
          160 -> 132; 161 -> 82; 162 -> 133; 163 -> 93; 164 -> 217; 165 -> 94; 166 -> 156; 167 -> 2; 168 -> 220; 169 -> 229
          170 -> 169; 171 -> 88; 172 -> 44; 173 -> 38; 174 -> 214; 175 -> 178; 176 -> 248; 177 -> 95; 178 -> 46; 179 -> 61
          180 -> 20; 181 -> 54; 182 -> 159; 183 -> 160; 184 -> 18; 185 -> 218; 186 -> 237; 187 -> 55; 188 -> 66; 189 -> 107
          190 -> 230; 191 -> 4; 192 -> 154; 193 -> 48; 194 -> 39; 195 -> 128; 196 -> 5; 197 -> 51; 198 -> 245; 199 -> 119
          200 -> 67; 201 -> 247; 202 -> 184; 203 -> 179; 204 -> 150; 205 -> 131; 206 -> 120; 207 -> 170; 208 -> 41; 209 -> 124
          210 -> 22; 211 -> 183; 212 -> 206; 213 -> 202; 214 -> 30; 215 -> 6; 216 -> 153; 217 -> 190; 218 -> 17; 219 -> 77
          220 -> 31; 221 -> 109; 222 -> 227; 223 -> 168; 224 -> 199; 225 -> 189; 226 -> 137; 227 -> 250; 228 -> 203; 229 -> 58
          230 -> 103; 231 -> 205; 232 -> 8; 233 -> 45; 234 -> 251; 235 -> 155; 236 -> 242; 237 -> 148; 238 -> 207; 239 -> 70
          240 -> 32; 241 -> 129; 242 -> 211; 243 -> 23; 244 -> 127; 245 -> 135; 246 -> 72; 247 -> 92; 248 -> 134; 249 -> 57
          250 -> 102; 251 -> 187; 252 -> 213; 253 -> 186; 254 -> 87
          else -> 90
        }
        // The starting masks come from the low byte and the next byte of seed xor decryptSeed,
        // each minus shift. A negative result is wrapped into 0..255 by adding 256.
        val mixed = seed xor decryptSeed
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions use separate masks. After each char, its mask is rotated right by
        // three bits within a byte and XORed with the decoded char, so every char depends on the
        // earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            evenMask = ((evenMask ushr 3 or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = ((oddMask ushr 3 or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]
    }
  }
}
