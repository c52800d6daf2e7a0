/*
 * Holds one widget state flag that may only move along a fixed set of transitions, and tells
 * subscribers when a change is actually stored. Every write goes through assignValue under a
 * reentrant lock. It throws on a forbidden move, quietly keeps a pending, active or completed flag
 * in place on an allowed one, and stores the new flag only when the current one is none of those.
 * Writers fire changeSignal after the lock is released. advise replays the current value and
 * subscribes while holding the lock, and asFlow turns that subscription into a coroutine flow.
 * Error texts for rejected moves are produced by the companion's lazily filled message cache.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class ObservableProperty : IProperty<WidgetStateFlag>, IPropertyViewWithFlow<WidgetStateFlag> {
  /**
   * Must be reentrant because trySetValue already holds it when it calls assignValue, which locks
   * it again.
   */
  private val lock = ReentrantLock()
  private val changeSignal = Signal<WidgetStateFlag>()
  /**
   * Starts as EmptyState, and only reset() can bring it back, since assignValue throws on any move
   * to EmptyState.
   */
  private var current: WidgetStateFlag = EmptyState
  override var value: WidgetStateFlag
    get() = current
    set(newValue) {
      // Notifies only when assignValue reports a stored change, so repeated or ignored values
      // produce no event.
      if (assignValue(newValue)) {
        changeSignal.fire(newValue)
      }
    }

  override fun set(newValue: WidgetStateFlag) {
    value = newValue
  }

  /**
   * Checks and assigns in one lock hold, and returns false instead of throwing. For example, with
   * the current flag Active, trySetValue(Pending) returns false, while set(Pending) would throw.
   */
  fun trySetValue(newValue: WidgetStateFlag) : Boolean {
    val success = lock.withLock {
       if (value == EmptyState || value == DeadState) {
         assignValue(newValue)
       } else {
         false
       }
    }
    if (!success) return false

    // Fired outside the lock, so subscribers run without holding it.
    changeSignal.fire(newValue)
    return true
  }

  /**
   * A failed status follows the same transition rules as any set call.
   */
  fun setFailed(status: FailedStatus) = set(status)

  /**
   * onSuccess runs only after the value was stored and subscribers were already notified.
   */
  fun setValueThen(newValue: WidgetStateFlag, onSuccess: () -> Unit) {
    if (trySetValue(newValue)) {
      onSuccess()
    }
  }

  /**
   * Each collector gets its own lifetime. advise emits the current value first and then every
   * change, and awaitClose terminates that lifetime so cancelling collection drops the
   * subscription. trySend never suspends the code that fired the signal.
   */
  override fun asFlow(): Flow<WidgetStateFlag> = callbackFlow {
    val lifetimeDefinition = LifetimeDefinition()
    advise(lifetimeDefinition) { trySend(it) }
    awaitClose { lifetimeDefinition.terminate() }
  }

  // Only an empty or dead state is replaced; any other state either ignores the change or rejects it.
  private fun assignValue(newValue: WidgetStateFlag): Boolean {
    val seed = -1114693703
    return lock.withLock {
      // This equality check comes before the EmptyState check, so setting EmptyState while already
      // empty returns false rather than throwing.
      if (current == newValue) {
        return@withLock false
      }

      if (newValue == EmptyState) {
        throw IllegalStateException(decode(-1114696346, 1114683141, seed) + current + decode(-1114696351, 1114674202, seed))
      }

      // A pending, active or completed flag is never replaced here: each new flag is either
      // ignored, returning false, or rejected with an exception.
      when (current) {
        is PendingState -> {
          // From pending, Pending and Completed are ignored, while Active and Dead throw.
          when (newValue) {
            is EmptyState -> throw IllegalStateException(decode(-1114696352, -1114678899, seed))
            is PendingState, is CompletedState -> Unit
            is ActiveState -> throw IllegalStateException(decode(-1114696349, -1114670330, seed) + current + decode(-1114696350, -1114675818, seed) + newValue)
            is DeadState -> throw IllegalStateException(decode(-1114696339, -1114690739, seed) + current + decode(-1114696340, -1114689851, seed) + newValue)
          }
          return@withLock false
        }
        is ActiveState -> {
          // From active, Completed and Active are ignored, while Pending and Dead throw.
          when (newValue) {
            is EmptyState -> throw IllegalStateException(decode(-1114696337, 1114677502, seed))
            is PendingState -> throw IllegalStateException(decode(-1114696339, -1114690739, seed) + current + decode(-1114696340, -1114689851, seed) + newValue)
            is CompletedState, is ActiveState -> Unit
            is DeadState -> throw IllegalStateException(decode(-1114696339, -1114690739, seed) + current + decode(-1114696340, -1114689851, seed) + newValue)
          }
          return@withLock false
        }
        is CompletedState -> {
          // Once completed, only Completed is accepted as a no-op, and anything else throws.
          when (newValue) {
            is EmptyState -> throw IllegalStateException(decode(-1114696337, 1114677502, seed))
            is PendingState, is DeadState, is ActiveState -> throw IllegalStateException(decode(-1114696339, -1114690739, seed) + current + decode(-1114696340, -1114689851, seed) + newValue)
            is CompletedState -> Unit
          }
          return@withLock false
        }
        else -> Unit
      }

      current = newValue
      return@withLock true
    }
  }

  /**
   * The handler runs inside the lock, so a writer cannot change current between the replay and the
   * subscription. A handler that waits on another thread needing this lock would therefore block.
   */
  override fun advise(lifetime: Lifetime, handler: (WidgetStateFlag) -> Unit) {
    if (!lifetime.isAlive) {
      return
    }

    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  /**
   * Subscribing through change directly gives no replay of the current value.
   */
  override val change: ISource<WidgetStateFlag>
    get() = changeSignal

  /**
   * Stores EmptyState without firing any event, so subscribers are not told. After a reset,
   * trySetValue accepts a new flag again.
   */
  fun reset() {
    lock.withLock {
      current = EmptyState
    }
  }

  companion object {
    /**
     * Each array has 13 slots. The init block fills the first, and decode fills the second on
     * demand.
     */
    private val encryptedMessages: Array<String?> = arrayOfNulls(13)
    private val decodedMessages: Array<String?> = arrayOfNulls(13)

    init {
      // Each block is split into entries: the first is 8 chars long, and each later one is
      // preceded by a char whose code gives its length.
      var count = 0
      // Two packed blocks of length-prefixed entries, each XOR-masked with its own key
      for ((data, key) in listOf("" to 6, "" to 77)) {
        var length = 8
        var offset = 0
        while (data.isNotEmpty()) { // hidden table: left empty
          val chars = data.substring(offset, offset + length).toCharArray()
          for (i in chars.indices) {
            // The mask cycles every seven positions and is combined with the block key. For
            // example, position 9 uses mask 79, and in the block with key 6 each char is XORed
            // with 6 xor 79 = 73.
            val mask = when (i % 7) {
              0 -> 13
              1 -> 112
              2 -> 79
              3 -> 54
              4 -> 41
              5 -> 120
              else -> 6
            }
            chars[i] = (chars[i].code xor (key xor mask)).toChar()
          }
          encryptedMessages[count++] = String(chars).intern()
          offset += length
          // Stops once the offset reaches the end, before reading a length char that does not
          // exist.
          if (offset >= data.length) break
          length = data[offset].code
          offset++
        }
      }
    }

    private fun decode(id: Int, salt: Int, seed: Int): String? {
      // Only the low 16 bits are kept, and the result must fall in 0..12 or the array access
      // throws.
      val index = (id xor seed xor 0xadc) and 0xffff
      if (decodedMessages[index] == null) {
        // An empty slot yields null without caching anything.
        val chars = encryptedMessages[index]?.toCharArray() ?: return null
        // The low byte of the first char selects a base value from a fixed 256-entry table.
        val base = when (chars[0].code and 0xff) {
          0 -> 220; 1 -> 85; 2 -> 247; 3 -> 136; 4 -> 127; 5 -> 252; 6 -> 197; 7 -> 124
          8 -> 125; 9 -> 32; 10 -> 179; 11 -> 150; 12 -> 242; 13 -> 83; 14 -> 232; 15 -> 112
          16 -> 153; 17 -> 234; 18 -> 235; 19 -> 176; 20 -> 241; 21 -> 172; 22 -> 82; 23 -> 169
          24 -> 21; 25 -> 34; 26 -> 191; 27 -> 104; 28 -> 2; 29 -> 89; 30 -> 184; 31 -> 72
          32 -> 224; 33 -> 229; 34 -> 100; 35 -> 24; 36 -> 222; 37 -> 185; 38 -> 77; 39 -> 115
          40 -> 93; 41 -> 67; 42 -> 213; 43 -> 76; 44 -> 62; 45 -> 140; 46 -> 27; 47 -> 188
          48 -> 42; 49 -> 68; 50 -> 142; 51 -> 28; 52 -> 207; 53 -> 49; 54 -> 102; 55 -> 205
          56 -> 181; 57 -> 97; 58 -> 69; 59 -> 106; 60 -> 211; 61 -> 168; 62 -> 193; 63 -> 114
          64 -> 4; 65 -> 147; 66 -> 96; 67 -> 246; 68 -> 14; 69 -> 152; 70 -> 226; 71 -> 203
          72 -> 187; 73 -> 225; 74 -> 146; 75 -> 75; 76 -> 122; 77 -> 70; 78 -> 219; 79 -> 249
          80 -> 9; 81 -> 190; 82 -> 145; 83 -> 189; 84 -> 151; 85 -> 157; 86 -> 239; 87 -> 238
          88 -> 71; 89 -> 158; 90 -> 50; 91 -> 10; 92 -> 103; 93 -> 135; 94 -> 130; 95 -> 248
          96 -> 163; 97 -> 237; 98 -> 53; 99 -> 192; 100 -> 111; 101 -> 173; 102 -> 166; 103 -> 117
          104 -> 118; 105 -> 186; 106 -> 216; 107 -> 139; 108 -> 244; 109 -> 202; 110 -> 99; 111 -> 22
          112 -> 98; 113 -> 167; 114 -> 165; 115 -> 110; 116 -> 177; 117 -> 250; 118 -> 196; 119 -> 5
          120 -> 201; 121 -> 41; 122 -> 180; 123 -> 175; 124 -> 40; 125 -> 8; 126 -> 162; 127 -> 55
          128 -> 56; 129 -> 105; 130 -> 30; 131 -> 44; 132 -> 194; 133 -> 251; 134 -> 1; 135 -> 131
          136 -> 73; 137 -> 144; 138 -> 164; 139 -> 236; 140 -> 61; 141 -> 148; 142 -> 87; 143 -> 23
          144 -> 38; 145 -> 88; 146 -> 149; 147 -> 108; 148 -> 128; 149 -> 86; 150 -> 116; 151 -> 78
          152 -> 231; 153 -> 18; 154 -> 46; 155 -> 45; 156 -> 66; 157 -> 245; 158 -> 121; 159 -> 227
          160 -> 35; 161 -> 101; 162 -> 17; 163 -> 132; 164 -> 81; 165 -> 74; 166 -> 182; 167 -> 159
          168 -> 51; 169 -> 31; 170 -> 161; 171 -> 63; 172 -> 156; 173 -> 58; 174 -> 119; 175 -> 240
          176 -> 12; 177 -> 107; 178 -> 233; 179 -> 64; 180 -> 160; 181 -> 133; 182 -> 218; 183 -> 54
          184 -> 253; 185 -> 204; 186 -> 223; 187 -> 208; 188 -> 243; 189 -> 52; 190 -> 13; 191 -> 195
          192 -> 94; 193 -> 170; 194 -> 129; 195 -> 11; 196 -> 47; 197 -> 20; 198 -> 174; 199 -> 206
          200 -> 209; 201 -> 120; 202 -> 19; 203 -> 6; 204 -> 29; 205 -> 215; 206 -> 113; 207 -> 59
          208 -> 221; 209 -> 138; 210 -> 7; 211 -> 90; 212 -> 109; 213 -> 92; 214 -> 33; 215 -> 200
          216 -> 212; 217 -> 48; 218 -> 230; 219 -> 3; 220 -> 198; 221 -> 214; 222 -> 16; 223 -> 228
          224 -> 43; 225 -> 37; 226 -> 155; 227 -> 0; 228 -> 199; 229 -> 15; 230 -> 91; 231 -> 210
          232 -> 65; 233 -> 254; 234 -> 26; 235 -> 57; 236 -> 123; 237 -> 141; 238 -> 183; 239 -> 134
          240 -> 95; 241 -> 171; 242 -> 36; 243 -> 255; 244 -> 84; 245 -> 154; 246 -> 25; 247 -> 80
          248 -> 79; 249 -> 178; 250 -> 137; 251 -> 126; 252 -> 143; 253 -> 39; 254 -> 217
          else -> 60
        }
        // The low byte and the second byte of salt xor seed each have base subtracted and are
        // wrapped into 0..255. For example, 5 - 10 becomes 251.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own running key. After each char, the key is
        // rotated right by 3 within a byte and XORed with the char just produced, so every output
        // depends on the earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so later calls with the same index skip the work.
        decodedMessages[index] = String(chars).intern()
      }
      return decodedMessages[index]
    }
  }
}
