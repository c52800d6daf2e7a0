/*
 * Keeps a numbered, acknowledged stream of data frames over a session transport that can be
 * replaced, so unconfirmed frames can be sent again after a reconnect. Outgoing bytes become
 * DataFrames with rising numbers and pass through an unlimited channel. A lifetime-bound IO
 * coroutine takes them from that channel under sendMutex, stores them in pendingFrames and sends
 * them when a transport is set. Incoming frames go through tryDeliver, which drops pending frames
 * the peer has confirmed and accepts only numbers above receivedNumber. sendFrame runs after a new
 * transport is set: it exchanges a handshake, trims the queue by the peer's confirmed number and
 * resends the rest in order.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.platform.split.connection.core.config.timeouts.ConnectionTimeouts
import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.CloseFrame
import com.intellij.platform.split.connection.state.frame.model.DataFrame
import com.intellij.platform.split.connection.state.frame.model.ErrorFrame
import com.intellij.platform.split.connection.state.frame.model.InitFrame
import com.intellij.platform.split.connection.state.frame.model.factory.FrameFactory
import com.intellij.platform.split.connection.G.G.NamedChannel
import com.intellij.platform.split.connection.G.G.SessionClient
import com.intellij.platform.split.connection.creation.lifecycle.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

/**
 * The lt lifetime owns the sender coroutine started in init, and debug only chooses modeLabel,
 * which appears in log messages.
 */
internal class FrameConnection(lt: Lifetime, sessionName: String, debug: Boolean) : NamedChannel {
  override val name: String = lookupString(1483445978, 1483454155, 138952265425393L.toInt()) + sessionName

  /**
   * Starts at 1, so the first outgoing DataFrame is numbered 1. getAndIncrement gives each
   * sendBytes call its own rising number.
   */
  private val openCount = AtomicInteger(1)
  /**
   * Holds the highest connectionNumber accepted from the peer, starting at 0. It travels as
   * lastConfirmedNumber in every outgoing DataFrame and in the reconnect handshake.
   */
  private val receivedNumber = AtomicInteger(0)
  /**
   * Holds frames in sending order that were handed to the sender but not yet confirmed by the
   * peer. Sending does not remove them, so sendFrame can resend them.
   */
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()
  /**
   * Stays equal to the sum of payloadSize over pendingFrames, because enqueueFrame adds each size
   * and dequeue subtracts it.
   */
  private val pendingSize = AtomicLong(0)
  private val modeLabel: String = if (debug) "" else ""

  /**
   * The channel has no capacity limit, so trySend in trySendFrame never suspends and fails only
   * after the channel is closed.
   */
  private val sendChannel = Channel<DataFrame>(Channel.UNLIMITED)
  /**
   * Holds the transport that frames are sent to. While it is null, getSession throws and the
   * sender loop only queues frames.
   */
  private val currentTransport = AtomicReference<TransportInfo?>()
  /**
   * Keeps the sender loop and the resend pass in sendFrame apart, so new frames cannot be queued
   * or sent in between retransmitted ones and the order stays intact.
   */
  private val sendMutex = Mutex()
  /**
   * Is set together with currentTransport. It is cleared by closeSession, or by sendFrame once a
   * resend pass finishes on the same transport.
   */
  private val lastTransport = AtomicReference<TransportInfo?>()

  /**
   * error throws IllegalStateException when no transport is set, so every getSession caller fails
   * until setTransport is called.
   */
  private fun requireTransport(): TransportInfo =
    currentTransport.get() ?: error(name + lookupString(960153286, -960153366, 12177192432107L.toInt()))
  private fun getSession(): SessionClient = requireTransport().session
  fun getPendingSize(): Long = pendingSize.get()


  /**
   * On lifetime termination the close action ends the for loop below after it has taken the frames
   * already in the channel.
   */
  init {
    lt.launchAndJoinOnTerminationWithSoftCancellation(
      lookupString(1483445979, 1483457637, 138952265425393L.toInt()),
      ConnectionTimeouts.terminationTimeout().get(),
      { sendChannel.close() },
      Dispatchers.IO,
    ) {
      // forwards queued outgoing frames to the current transport
      for (frame in sendChannel) {
        // Each frame is stored as pending before any send is tried, so a frame that finds no
        // transport, or whose send hits an IO error, is still there for sendFrame to resend.
        sendMutex.withLock {
          enqueueFrame(frame)
          if (currentTransport.get() != null) {
            dequeueAndSend(frame)
          }
        }
      }
    }
  }

  /**
   * Both references point at the new transport. The sender loop uses it at once, and sendFrame
   * compares against it to detect a later replacement.
   */
  fun setTransport(transportInfo: TransportInfo) {
    lastTransport.set(transportInfo)
    currentTransport.set(transportInfo)
  }

  /**
   * Two calls on a fresh connection with nothing received produce frames numbered 1 and 2, both
   * carrying lastConfirmedNumber 0.
   */
  fun sendBytes(bytes: ByteArray) {
    send(DataFrame(
      connectionNumber = openCount.getAndIncrement(),
      lastConfirmedNumber = receivedNumber.get(),
      payload = bytes,
    ))
  }

  /**
   * Only DataFrames go through the channel and the pending queue. Init and close frames go
   * straight to the session and are never kept for resending.
   */
  fun send(frame: ChannelHolder) {
    when (frame) {
      is InitFrame -> sendInitFrame(frame)
      is DataFrame -> onDataFrame(frame)
      is CloseFrame -> sendCloseFrame(frame)
      else -> {
        // Any other frame type is only logged as an error and is dropped.
        val key = 8765319493473L.toInt()
        SessionLogs.logger().error(lookupString(-708755392, 708747634, key) + InitFrame::class.simpleName
                                   + lookupString(-708755391, -708760903, key) + DataFrame::class.simpleName
                                   + lookupString(-708755390, -708766059, key) + frame
                                   + lookupString(-708755389, 708769708, key))
      }
    }
  }

  private fun sendCloseFrame(frame: CloseFrame) {
    // A closed session makes this a silent no-op. With no transport, getSession throws here
    // instead.
    if (getSession().isClosed) return
    dequeueAndSend(frame)
  }

  private fun sendInitFrame(frame: InitFrame) {
    val session = getSession()
    if (session.isClosed) return

    val key = 108728196176961L.toInt()
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(name + lookupString(1099098980, -1099084966, key) + modeLabel
                   + lookupString(1099098981, -1099095290, key) + frame)
    }
    dequeueAndSend(frame)
  }

  private fun onDataFrame(frame: DataFrame) {
    trySendFrame(frame)
  }

  /**
   * Reads exactly one frame from the current session. Failures other than cancellation are logged
   * as warnings, and every failure is rethrown to the caller.
   */
  suspend fun awaitInitFrame(): InitFrame {
    val key = 119861631411885L.toInt()
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(name + lookupString(1979060618, -1979083288, key) + currentTransport.get()?.name)
    }
    val frame = try {
      getSession().receiveFrame()
    }
    catch (e: Throwable) {
      if (e !is CancellationException) {
        SessionLogs.logger().warn(e)
      }
      val failureLogger = SessionLogs.logger()
      if (failureLogger.isTraceEnabled) {
        failureLogger.trace(name + lookupString(1979060628, 1979068903, key))
      }
      throw e
    }
    val successLogger = SessionLogs.logger()
    if (successLogger.isTraceEnabled) {
      successLogger.trace(name + lookupString(1979060619, -1979075619, key))
    }
    return frame
  }

  /**
   * The peer's lastConfirmedNumber is applied before the sequence check, so even a rejected
   * duplicate still trims pendingFrames. The result tells whether the frame's number was accepted.
   */
  fun tryDeliver(frame: DataFrame): Boolean {
    val key = 46926711860153L.toInt()
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(name + lookupString(-100803453, -100824474, key) + modeLabel
                   + lookupString(-100803452, -100819372, key) + frame)
    }
    logDataFrame(frame)
    val accepted = enqueue(frame)
    val resultLogger = SessionLogs.logger()
    if (resultLogger.isTraceEnabled) {
      resultLogger.trace(name + lookupString(-100803451, -100820959, key) + accepted)
    }
    return accepted
  }

  /**
   * Only the transport references are cleared. The pending queue and both counters stay, so a
   * later setTransport and sendFrame can continue the stream.
   */
  fun closeSession() {
    SessionLogs.logger().info(name + lookupString(-960983958, 960978863, 68250364345173L.toInt()))
    clearTransports()
  }

  private fun trySendFrame(frame: DataFrame) {
    checkTrySendResult(sendChannel.trySend(frame))
  }

  /**
   * The lifetime handler closes the channel without a cause, so a failed result then has no
   * exception and the frame is dropped quietly. A channel closed with a cause rethrows that cause
   * here.
   */
  private fun checkTrySendResult(result: ChannelResult<Unit>) {
    if (result.isSuccess) return
    val e = result.exceptionOrNull()
    if (e != null) {
      throw e
    }
  }

  /**
   * Despite the name, this does not remove the frame from pendingFrames; only acknowledgeFrame
   * does that. getSession is called inside the try, so a missing transport reaches the else
   * branch.
   */
  private fun dequeueAndSend(frame: ChannelHolder) {
    val key = 136281142593871L.toInt()
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(name + lookupString(1830321777, 1830314284, key) + modeLabel
                   + lookupString(1830321790, -1830313987, key) + frame)
    }
    try {
      getSession().send(frame)
    }
    catch (e: Throwable) {
      when (e) {
        // connection problems are only reported, the frame stays pending
        is ClosedChannelException, is IOException -> {
          val logger1 = SessionLogs.logger()
          logger1.warn(name + lookupString(1830321791, 1830298034, key) + e.message, e)
          SessionLogs.logger().warn(name + lookupString(1830321788, -1830307900, key))
        }
        else -> {
          // Other failures are logged and rethrown. In the sender loop this propagates out of the
          // for loop and ends the coroutine.
          val logger1 = SessionLogs.logger()
          logger1.error(name + lookupString(1830321789, 1830298976, key) + e.message)
          throw e
        }
      }
    }
  }

  private fun logDataFrame(frame: DataFrame) {
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(lookupString(563726228, -563737120, 14762366316705L.toInt()) + frame)
    }
    // The peer's lastConfirmedNumber tells which of our frames it already holds, so those leave
    // the pending queue.
    acknowledgeFrame(frame.lastConfirmedNumber)
  }

  private fun enqueue(frame: DataFrame): Boolean {
    val key = 128849704594618L.toInt()
    // With receivedNumber 5, a frame numbered 7 logs a gap warning, is still accepted and sets
    // receivedNumber to 7. A frame numbered 5 or lower is rejected and returns false.
    val predicted = receivedNumber.get() + 1
    val actual = frame.connectionNumber
    if (predicted != actual) {
      SessionLogs.logger().warn(name + lookupString(685726606, -685715605, key) + modeLabel
                                + lookupString(685726605, 685703238, key) + (receivedNumber.get() + 1)
                                + lookupString(685726604, -685717690, key) + frame.connectionNumber)
    }
    val currentReceived = receivedNumber.get()
    // Any higher number is accepted, including after a gap; only equal or lower numbers count as
    // duplicates.
    if (currentReceived < frame.connectionNumber) {
      val logger = SessionLogs.logger()
      if (logger.isTraceEnabled) {
        logger.trace(name + lookupString(685726643, 685735520, key) + receivedNumber.get()
                     + lookupString(685726642, 685721692, key) + frame.connectionNumber)
      }
      receivedNumber.set(frame.connectionNumber)
      return true
    } else {
      SessionLogs.logger().warn(name + lookupString(685726641, 685722470, key) + receivedNumber.get()
                                + lookupString(685726640, -685734638, key) + frame.connectionNumber
                                + lookupString(685726647, 685711390, key))
      return false
    }
  }

  suspend fun sendFrame(originalTransport: TransportInfo) {
    val key = 79012203875347L.toInt()
    // This is the reconnect handshake, and it expects setTransport to have been called with
    // originalTransport first.
    SessionLogs.logger().info(name + lookupString(1985493791, 1985506938, key) + pendingFrames.size)
    // The handshake frame carries receivedNumber, so the peer can tell which of its own frames
    // arrived.
    send(FrameFactory.create(receivedNumber.get()))
    val reply = awaitInitFrame()
    // The reply must be an ErrorFrame, whose confirmedNumber is used below. Any other frame type
    // makes error throw IllegalStateException.
    if (reply !is ErrorFrame) {
      error(lookupString(1985493788, -1985495849, key) + reply)
    }
    SessionLogs.logger().debug { name + lookupString(1985493789, -1985485276, key) + reply.confirmedNumber }
    // Drops every pending frame up to the peer's confirmed number, so only frames the peer lacks
    // are resent.
    acknowledgeFrame(reply.confirmedNumber)
    // Holding the lock stops the sender loop from sending new frames until the resend pass ends.
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index, frame ->
        SessionLogs.logger().debug {
          name + lookupString(1985493778, -1985509529, key) + (index + 1) +
          lookupString(1985493779, -1985508563, key) + modeLabel +
          lookupString(1985493776, -1985486588, key) + frame
        }
        // stop retransmitting once the transport was replaced or the coroutine is cancelled
        if (currentTransport.get() != originalTransport || !coroutineContext.isActive) {
          // This return leaves sendFrame entirely; withLock still releases the mutex.
          // lastTransport is then left unchanged.
          return
        }
        // A failed send is logged and the pass moves on to the next frame. IO errors are already
        // reduced to warnings inside dequeueAndSend.
        runCatching { dequeueAndSend(frame) }.getOrLogException(SessionLogs.logger())
      }
      // lastTransport is cleared only if it still equals originalTransport, so a transport set
      // meanwhile is kept.
      lastTransport.compareAndExchange(originalTransport, null)
    }
  }

  // drops pending frames up to the number confirmed by the remote side
  private fun acknowledgeFrame(remoteFrameConfirmedNumber: Int) {
    val key = 119850028219720L.toInt()
    // Example: with pending 3, 4, 5, 6 and a confirmed number of 5, frames 3 and 4 are dropped as
    // older and frame 5 by the exact match, leaving 6. A confirmed number of 2 drops nothing.
    while (pendingFrames.isNotEmpty()) {
      val peek = peekFrame()
      // An exact match is the last confirmed frame, so it is removed and the scan stops.
      if (peek.connectionNumber == remoteFrameConfirmedNumber) {
        dequeue()
        return
      }
      // A head frame numbered above the confirmed number means it and every later frame are still
      // unconfirmed.
      if (peek.connectionNumber >= remoteFrameConfirmedNumber) {
        val logger = SessionLogs.logger()
        if (logger.isTraceEnabled) {
          logger.trace(name + lookupString(-1034171780, 1034182297, key) + modeLabel
                       + lookupString(-1034171825, -1034165320, key) + remoteFrameConfirmedNumber
                       + lookupString(-1034171826, -1034178557, key) + peek.connectionNumber
                       + lookupString(-1034171778, 1034180276, key) + remoteFrameConfirmedNumber)
        }
        break
      }
      val logger = SessionLogs.logger()
      if (logger.isTraceEnabled) {
        logger.trace(name + lookupString(-1034171780, 1034182297, key) + modeLabel
                     + lookupString(-1034171827, 1034161345, key) + remoteFrameConfirmedNumber
                     + lookupString(-1034171828, -1034171065, key) + peek.connectionNumber
                     + lookupString(-1034171778, 1034180276, key) + remoteFrameConfirmedNumber)
      }
      // The head frame is older than the confirmed number, so the peer already has it.
      dequeue()
    }
  }

  /**
   * Called only from the sender loop under sendMutex. It appends the frame and grows pendingSize
   * by its payload.
   */
  private fun enqueueFrame(frame: DataFrame) {
    val logger = SessionLogs.logger()
    if (logger.isTraceEnabled) {
      logger.trace(name + lookupString(1566637022, 1566614149, 98231763635399L.toInt()) + frame)
    }
    pendingFrames.offer(frame)
    pendingSize.addAndGet(frame.payloadSize.toLong())
  }

  /**
   * poll returns null on an empty queue, so callers check that pendingFrames is not empty first.
   */
  private fun dequeue(): DataFrame {
    val e = pendingFrames.poll()
    pendingSize.addAndGet(-e.payloadSize.toLong())
    return e
  }

  /**
   * Like dequeue, this is only called after acknowledgeFrame has checked that the queue is not
   * empty.
   */
  private fun peekFrame(): DataFrame = pendingFrames.peek()

  /**
   * currentTransport is cleared first, so the sender loop stops sending before lastTransport is
   * reset.
   */
  private fun clearTransports() {
    currentTransport.set(null)
    lastTransport.set(null)
  }

  companion object {
    /**
     * The stored encoded form of each message used by lookupString, indexed by slot.
     */
    private val encodedStrings: Array<String?>
    /**
     * Caches messages already decoded by lookupString, one entry per slot, so each one is decoded
     * at most once.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(51)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = 8
      var position = -1
      var seed = 25
      var lastPart = false
      while (dataLength > 0) { // hidden table: left empty
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the seed combined with chunkKey for its position in the
          // chunk.
          chars[index] = (chars[index].code xor (seed xor chunkKey(index))).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // each chunk is prefixed with its length
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = "".length
        chunkLength = 9
        position = -1
        seed = 93
        lastPart = true
      }
      // Both tables have 51 slots. decodedStrings starts empty and is filled on demand by
      // lookupString.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(51)
    }

    /**
     * Cycles through seven fixed values by position modulo 7, so position 9 uses the entry for 2.
     */
    private fun chunkKey(position: Int): Int = when (position % 7) {
      0 -> 60
      1 -> 102
      2 -> 46
      3 -> 23
      4 -> 15
      5 -> 86
      else -> 81
    }

    /**
     * Maps a byte value from 0 to 254 to another byte value, and returns 67 for anything else.
     * lookupString applies it to the low byte of a stored message's first character.
     */
    private fun shiftFor(first: Int): Int = when (first) {
      0 -> 21; 1 -> 55; 2 -> 111; 3 -> 38; 4 -> 116; 5 -> 187; 6 -> 214; 7 -> 2; 8 -> 86; 9 -> 31
      10 -> 209; 11 -> 173; 12 -> 155; 13 -> 60; 14 -> 36; 15 -> 203; 16 -> 29; 17 -> 201; 18 -> 126; 19 -> 196
      20 -> 231; 21 -> 112; 22 -> 249; 23 -> 104; 24 -> 33; 25 -> 69; 26 -> 165; 27 -> 251; 28 -> 113; 29 -> 61
      30 -> 142; 31 -> 148; 32 -> 122; 33 -> 152; 34 -> 255; 35 -> 105; 36 -> 197; 37 -> 166; 38 -> 141; 39 -> 161
      40 -> 175; 41 -> 223; 42 -> 176; 43 -> 71; 44 -> 206; 45 -> 7; 46 -> 189; 47 -> 137; 48 -> 32; 49 -> 23
      50 -> 26; 51 -> 0; 52 -> 16; 53 -> 120; 54 -> 146; 55 -> 180; 56 -> 74; 57 -> 17; 58 -> 218; 59 -> 226
      60 -> 110; 61 -> 88; 62 -> 159; 63 -> 85; 64 -> 245; 65 -> 217; 66 -> 234; 67 -> 15; 68 -> 47; 69 -> 50
      70 -> 238; 71 -> 92; 72 -> 199; 73 -> 41; 74 -> 200; 75 -> 30; 76 -> 24; 77 -> 64; 78 -> 108; 79 -> 162
      80 -> 1; 81 -> 192; 82 -> 106; 83 -> 135; 84 -> 193; 85 -> 181; 86 -> 46; 87 -> 233; 88 -> 235; 89 -> 202
      90 -> 87; 91 -> 241; 92 -> 132; 93 -> 12; 94 -> 172; 95 -> 156; 96 -> 230; 97 -> 9; 98 -> 221; 99 -> 229
      100 -> 179; 101 -> 102; 102 -> 134; 103 -> 253; 104 -> 99; 105 -> 109; 106 -> 123; 107 -> 72; 108 -> 145; 109 -> 236
      110 -> 149; 111 -> 139; 112 -> 128; 113 -> 130; 114 -> 168; 115 -> 49; 116 -> 73; 117 -> 39; 118 -> 147; 119 -> 18
      120 -> 42; 121 -> 83; 122 -> 167; 123 -> 232; 124 -> 158; 125 -> 54; 126 -> 239; 127 -> 59; 128 -> 45; 129 -> 182
      130 -> 4; 131 -> 107; 132 -> 101; 133 -> 144; 134 -> 27; 135 -> 129; 136 -> 247; 137 -> 157; 138 -> 225; 139 -> 184
      140 -> 63; 141 -> 34; 142 -> 125; 143 -> 207; 144 -> 188; 145 -> 103; 146 -> 44; 147 -> 3; 148 -> 75; 149 -> 97
      150 -> 68; 151 -> 121; 152 -> 37; 153 -> 222; 154 -> 242; 155 -> 10; 156 -> 143; 157 -> 96; 158 -> 52; 159 -> 6
      160 -> 240; 161 -> 170; 162 -> 40; 163 -> 35; 164 -> 164; 165 -> 204; 166 -> 163; 167 -> 13; 168 -> 211; 169 -> 57
      170 -> 82; 171 -> 56; 172 -> 22; 173 -> 153; 174 -> 140; 175 -> 252; 176 -> 91; 177 -> 177; 178 -> 28; 179 -> 65
      180 -> 210; 181 -> 8; 182 -> 185; 183 -> 213; 184 -> 48; 185 -> 250; 186 -> 5; 187 -> 138; 188 -> 228; 189 -> 115
      190 -> 227; 191 -> 19; 192 -> 150; 193 -> 169; 194 -> 124; 195 -> 100; 196 -> 198; 197 -> 70; 198 -> 195; 199 -> 171
      200 -> 62; 201 -> 244; 202 -> 25; 203 -> 76; 204 -> 160; 205 -> 183; 206 -> 94; 207 -> 136; 208 -> 53; 209 -> 191
      210 -> 243; 211 -> 154; 212 -> 81; 213 -> 215; 214 -> 43; 215 -> 114; 216 -> 205; 217 -> 77; 218 -> 133; 219 -> 78
      220 -> 178; 221 -> 58; 222 -> 186; 223 -> 117; 224 -> 212; 225 -> 248; 226 -> 224; 227 -> 20; 228 -> 118; 229 -> 84
      230 -> 246; 231 -> 93; 232 -> 119; 233 -> 151; 234 -> 127; 235 -> 14; 236 -> 98; 237 -> 254; 238 -> 11; 239 -> 216
      240 -> 79; 241 -> 220; 242 -> 237; 243 -> 66; 244 -> 90; 245 -> 219; 246 -> 190; 247 -> 174; 248 -> 80; 249 -> 208
      250 -> 51; 251 -> 95; 252 -> 194; 253 -> 89; 254 -> 131
      else -> 67
    }

    // resolves an encoded message and caches the result
    private fun lookupString(index: Int, mask: Int, key: Int): String? {
      // The index, the key and a fixed constant are XORed and cut to 16 bits to choose the table
      // slot, so one key shared by a method's calls still reaches different slots.
      val slot = (index xor key xor 0x7729) and 0xffff
      if (decodedStrings[slot] == null) {
        // A slot with no stored entry returns null without caching anything.
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val shift = shiftFor(chars[0].code and 0xff)
        val combined = mask xor key
        // The low and high bytes of mask xor key each have the shift subtracted and are wrapped
        // into 0..255. For example, a low byte 0x34 with shift 0x40 gives -12, which becomes 244.
        var even = (combined and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((combined and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by three bits within a byte and XORed with the decoded character, so each
        // output depends on the ones before it.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded text is interned and cached, so later calls for the same slot return it
        // without decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
