/*
 * Frames messages over a byte channel, each as a length header plus payload, and passes received
 * frames and read errors on to consumers. start launches one reader coroutine on the lifetime; it
 * calls readFrame in a loop and sends each decoded frame, or the error that stopped it, into
 * unbounded queues, and it closes both queues when it stops. Consumers either pull message frames
 * with receive, which is valid only after start and before close, or register handlers on shared
 * flows. In this class those flows are fed only after close, which launches pumps that drain the
 * queues into them. write does not depend on the reader and uses its own per-thread scratch
 * buffer.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.G.G.NamedChannel
import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.CloseFrame
import com.intellij.platform.split.connection.state.frame.model.factory.FrameFactory
import com.intellij.platform.split.connection.state.frame.model.MessageFrame
import com.intellij.platform.split.connection.state.frame.model.UnexpectedFrameException
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The reader, subscriber and pump coroutines are all launched on this lifetime, so ending it stops
 * every one of them.
 */
internal class FrameChannel(private val lifetime: Lifetime, name: String, internal val channel: ByteChannel) :
  ConnectionSession, NamedChannel {
  override val name: String = unscramble(1390914840 + 30232, -1390914840 - 25578, 87315294169020L.toInt()) + name + ""

  /**
   * The shared flow has no replay, so an entry emitted while no handler is collecting is lost, and
   * emit waits until every current collector has taken the entry.
   */
  private val frames = EventFlow<ChannelHolder>(unscramble(1390914840 + 30239, -1390914840 - 25928, 87315294169020L.toInt()), MutableSharedFlow<ChannelHolder>())
  /**
   * The queue is unbounded, so the reader never waits for consumers. receive and the frame pump
   * both take from this one queue, and each frame goes to only one of them.
   */
  internal val frameQueue = WidgetStateFlag<ChannelHolder>(unscramble(1390914840 + 30238, -1390914840 - 32990, 87315294169020L.toInt()), Channel(Channel.UNLIMITED))
  private val errors = EventFlow<Throwable>(unscramble(1390914840 + 30237, 1390914840 + 49253, 87315294169020L.toInt()), MutableSharedFlow<Throwable>())
  internal val errorQueue = WidgetStateFlag<Throwable>(unscramble(1390914840 + 30236, -1390914840 - 43002, 87315294169020L.toInt()), Channel(Channel.UNLIMITED))
  /**
   * Both flags change only through compareAndSet, so close and start each do their work at most
   * once.
   */
  private val closed = AtomicBoolean(false)
  private val started = AtomicBoolean(false)

  private val isClosed: Boolean
    get() = closed.get()

  private val isStarted: Boolean
    get() = started.get()

  /**
   * Each queue's close is logged at debug level with its cause; the cause is null when the queue
   * was closed normally.
   */
  init {
    frameQueue.channel.invokeOnClose { cause ->
      LOG.debug { this.name + unscramble(1774949940 - 36979, 1774949940 - 33184, 67210168271211L.toInt()) + cause }
    }
    errorQueue.channel.invokeOnClose { cause ->
      LOG.debug { this.name + unscramble(-746705790 - 27855, -746705790 - 12661, 86952359639834L.toInt()) + cause }
    }
  }

  // Each frame goes on the wire as a 4-byte length followed by the payload.
  override fun write(frame: ChannelHolder) {
    val seed = 128078809946518L.toInt()
    val buffer: ByteBuffer = frame.toByteBuffer()
    // Rewinding makes the whole buffer from byte 0 up to its limit the payload, wherever
    // toByteBuffer left the position.
    buffer.rewind()
    val size: Int = buffer.remaining()
    val capacity = HEADER_SIZE + size
    if (LOG.isTraceEnabled) {
      LOG.trace(this.name + unscramble(1409788920 + 12568, -1409788920 - -4694, seed) + size + unscramble(1409788920 + 12571, -1409788920 - 18341, seed))
    }
    val actualBuffer: ByteBuffer
    // Small frames reuse this thread's 64 KiB buffer through a slice. A 100-byte payload needs 104
    // bytes and uses the slice; a 65533-byte payload needs 65537 bytes and gets a new buffer.
    if (capacity <= BUFFER_SIZE) {
      actualBuffer = writeBuffers.get().slice()
      actualBuffer.limit(capacity)
    }
    else {
      actualBuffer = ByteBuffer.allocate(capacity)
    }
    // The length is written in the buffer's default big-endian order, which is the order readFrame
    // reads it in.
    actualBuffer.putInt(size)
    actualBuffer.put(buffer)
    actualBuffer.rewind()
    // If the channel is already closed, the frame is dropped with only a trace message, and no
    // exception is thrown.
    if (!channel.isOpen) {
      if (LOG.isTraceEnabled) {
        LOG.trace(this.name + unscramble(1409788920 + 12570, -1409788920 - 11702, seed))
      }
      return
    }
    // If writeAll returns false, error() throws an IllegalStateException to the caller.
    channel.writeAll(actualBuffer) || error(
      this.name + unscramble(1409788920 + 12573, 1409788920 - 2140, seed)
    )
  }

  /**
   * Handlers receive frames only from the frames flow, and that flow is fed by the pump that close
   * launches.
   */
  override fun subscribeFrames(lifetime: Lifetime, filter: Function1<ChannelHolder, Boolean>, handler: Function1<ChannelHolder, Unit>) {
    this.subscribe(lifetime, this.frames, filter, handler)
  }

  override fun subscribeErrors(lifetime: Lifetime, handler: Function1<Throwable, Unit>) {
    this.subscribe(lifetime, errors, handler = handler)
  }


  /**
   * Closing the byte channel ends the reader loop, which then closes both queues. The two pumps
   * then forward whatever is still queued and end once each queue is closed and empty. A second
   * call only logs a warning.
   */
  override fun close() {
    if (!closed.compareAndSet(false, true)) {
      LOG.warn(this.name + unscramble(1935772830 + 61594, 1935772830 + 31900, 32510966626726L.toInt()))
      return
    }
    channel.close()
    this.launchPump(frameQueue, frames)
    this.launchPump(errorQueue, errors)
  }


  /**
   * Waits for the next queued frame. CloseFrame entries are skipped, and any type other than
   * MessageFrame throws UnexpectedFrameException. If the queue is closed and empty, the channel's
   * receive throws.
   */
  @Throws(UnexpectedFrameException::class)
  override suspend fun receive(): MessageFrame {
    val seed = 128400092091664L.toInt()
    check(this.isStarted) { unscramble(-2044823070 - -55211, -2044823070 - -57805, seed).toString() }
    check(!isClosed) { unscramble(-2044823070 - -55210, -2044823070 - -48055, seed).toString() }
    val frame: ChannelHolder = frameQueue.channel.receive()
    if (frame is MessageFrame) {
      if (LOG.isTraceEnabled) {
        LOG.trace(this.name + unscramble(-2044823070 - -55209, 2044692000 + 64428, seed) + frame)
      }
      return frame
    }
    else if (frame is CloseFrame) {
      // Each skipped CloseFrame leads to a fresh call, and that call repeats the started and
      // closed checks. So if close runs between frames, the next call fails with an
      // IllegalStateException.
      return this.receive()
    }
    throw UnexpectedFrameException(MessageFrame::class.java, frame)
  }

  /**
   * Fails if the byte channel is not open. A second call only logs a message and does not start a
   * second reader.
   */
  override fun start() {
    val seed = 129852937810390L.toInt()
    LOG.debug { this.name + unscramble(1103347260 + 63251, 1103478330 - 51352, seed) }
    check(channel.isOpen, { this.name + unscramble(1103347260 + 63250, 1103347260 + 60706, seed) + channel + "" })
    if (!started.compareAndSet(false, true)) {
      LOG.info(this.name + unscramble(1103347260 + 63237, -1103478330 - -51952, seed))
      return
    }
    // Reads frames from the byte channel until it is exhausted and hands them to the queues.
    lifetime.launch(Dispatchers.IO) {
      try {
        // The loop ends when the channel closes, when readFrame or the decoder returns null, or
        // when an exception occurs. In that last case the exception is queued once. In every case
        // the finally block closes both queues, so receive and the pumps cannot wait forever.
        while (channel.isOpen) {
          val frame = readFrame() ?: break
          enqueueFrame(frame)
        }
      }
      catch (e: Throwable) {
        enqueueError(e)
      }
      finally {
        frameQueue.channel.close()
        errorQueue.channel.close()
      }
    }
  }

  /**
   * Reads one length-prefixed frame into this thread's read buffer and decodes it. It returns null
   * when the channel is closed or the header cannot be read in full. It throws when the length is
   * out of range or the payload is shorter than the header promised.
   */
  internal fun readFrame(): ChannelHolder? {
    val seed = 95832268232678L.toInt()
    var buffer: ByteBuffer = readBuffers.get()
    buffer.rewind()
    val header = buffer.slice()
    // A slice limited to 4 bytes makes readAll fill exactly the header and nothing more.
    header.limit(HEADER_SIZE)
    if (!channel.isOpen) {
      LOG.warn(this.name + unscramble(1337045070 + 8994, 1337045070 - 7651, seed))
      return null
    }
    if (!channel.readAll(header)) {
      LOG.warn(this.name + unscramble(1337045070 + 8997, -1337045070 - -10828, seed))
      return null
    }
    buffer.rewind()
    val size: Int = buffer.getInt()
    // A negative length or one above 300,000,000 throws here. The loop in start turns that
    // exception into an error entry.
    check(size >= 0, { this.name + unscramble(1337045070 + 8996, 1337045070 + 2844, seed) + size })
    check(size <= MAX_FRAME_SIZE, { this.name + unscramble(1337045070 + 8999, 1337045070 - 7968, seed) + size + unscramble(1337045070 + 8998, 1337045070 + 8169, seed) })
    // The payload overwrites the header from byte 0, because the length has already been read. A
    // 1000-byte frame uses the shared buffer; a 70000-byte frame gets a buffer of exactly 70000
    // bytes.
    if (size <= BUFFER_SIZE) {
      buffer.rewind()
    }
    else {
      buffer = ByteBuffer.allocate(size)
    }
    val sliceBuffer = buffer.slice()
    sliceBuffer.limit(size)
    val read: Boolean = channel.readAll(sliceBuffer)
    check(read, { this.name + unscramble(1337045070 + 9000, -1337045070 - -7793, seed) + size })
    buffer.rewind()
    // A new slice limited to the size gives the decoder a view that starts at byte 0 and holds
    // exactly the payload.
    val frameBuffer = buffer.slice()
    frameBuffer.limit(size)
    val res: ChannelHolder? = FrameFactory.decode(frameBuffer)
    if (LOG.isTraceEnabled) {
      LOG.trace(this.name + unscramble(1337045070 + 8955, -1337045070 - -1064, seed) + res + "")
    }
    return res
  }

  /**
   * Because the queue is unbounded, send does not suspend while the queue is open.
   */
  internal suspend fun enqueueFrame(frame: ChannelHolder) {
    this.offerTo(frameQueue, frame)
  }

  internal suspend fun enqueueError(e: Throwable) {
    this.offerTo(errorQueue, e)
  }

  private suspend fun <T> offerTo(channel: WidgetStateFlag<T>, entry: T) {
    val seed = 98904801867969L.toInt()
    if (LOG.isTraceEnabled) {
      LOG.trace(this.name + unscramble(-294907500 - 38181, 294907500 + 43529, seed) + channel.name + unscramble(-294907500 - 38184, 295038570 - 63616, seed) + entry)
    }
    channel.channel.send(entry)
  }

  /**
   * Collects the flow on the IO dispatcher until the given lifetime ends. The default filter
   * accepts every entry. If the channel is already closed, a warning is logged but the
   * subscription is still made.
   */
  private fun <T> subscribe(
    lifetime: Lifetime,
    flow: EventFlow<T>,
    filter: Function1<T, Boolean> = { true },
    handler: Function1<T, Unit>,
  ) {
    val seed = 6819106770097L.toInt()
    LOG.debug { unscramble(1301262960 + 38317, -1301262960 - 48617, seed) + flow.name }
    if (isClosed) {
      LOG.warn(this.name + unscramble(1301262960 + 38314, -1301262960 - 39218, seed))
    }
    lifetime.launch(Dispatchers.IO) {
      flow.flow.collect { entry ->
        if (filter(entry)) {
          handler(entry)
        }
      }
    }
  }

  // Forwards everything queued so far, and everything queued later, to the subscribers' flow.
  private fun <T> launchPump(queue: WidgetStateFlag<T>, flow: EventFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      // Iterating a channel ends only when the channel is closed and empty, so each pump runs
      // until the reader's finally block has closed its queue.
      for (entry in queue.channel) {
        flow.flow.emit(entry)
      }
    }
  }

  companion object {
    // Log messages are kept scrambled and decoded on first use.
    private val encodedStrings: Array<String?>

    /**
     * Each slot caches its decoded text after first use. Two threads may both decode the same
     * slot, but they store equal strings.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(40)

    /**
     * Builds the encoded table. Each chunk of the blob is XORed, character by character, with the
     * key combined with a mask that repeats every 7 positions. The character that follows a chunk
     * gives the length of the next chunk. One more blob with a new key and chunk length is
     * processed before the loop stops.
     */
    init {
      val strings = arrayOfNulls<String>(40)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var index = -1
      var key = 21
      var lastBlob = false
      while (blobLength > 0) { // hidden table: left empty
        index++
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) { 0 -> 54; 1 -> 85; 2 -> 54; 3 -> 51; 4 -> 18; 5 -> 114; else -> 107 }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        index += chunkLength
        if (index < blobLength) {
          // The index now points at the length character, and the increment at the top of the loop
          // then steps past it.
          chunkLength = blob[index].code
          continue
        }
        if (lastBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 42
        index = -1
        key = 84
        lastBlob = true
      }
      encodedStrings = strings
    }

    internal val LOG: Logger = Logger.getInstance(FrameChannel::class.java)

    /**
     * Frames up to this size, header included, reuse the thread-local buffers instead of
     * allocating new ones.
     */
    private val BUFFER_SIZE = 65536

    private val HEADER_SIZE = 4

    /**
     * This caps the allocation that a length header from the channel can trigger.
     */
    private val MAX_FRAME_SIZE = 300000000

    /**
     * Reading and writing use separate thread-local buffers, so a write on the reader's thread
     * cannot overwrite a frame that is still being read.
     */
    private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    /**
     * Maps the index to a slot using the low 16 bits of index xor seed xor a constant; the slot
     * must fall within the 40 entries. A shift is looked up from the first character's low byte.
     * Two running keys come from the low and second bytes of salt xor seed, each minus the shift
     * and wrapped into 0..255; for example, 10 minus 20 gives 246. Characters at even positions
     * use one key and those at odd positions the other.
     */
    private fun unscramble(index: Int, salt: Int, seed: Int): String? {
      val slot = (index xor seed xor 0xffff848f.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val shift = when (chars[0].code and 0xff) {
          0 -> 255; 1 -> 254; 2 -> 135; 3 -> 185; 4 -> 227; 5 -> 13; 6 -> 212; 7 -> 70
          8 -> 115; 9 -> 158; 10 -> 110; 11 -> 88; 12 -> 239; 13 -> 179; 14 -> 74; 15 -> 4
          16 -> 107; 17 -> 151; 18 -> 86; 19 -> 237; 20 -> 106; 21 -> 32; 22 -> 71; 23 -> 114
          24 -> 155; 25 -> 101; 26 -> 174; 27 -> 111; 28 -> 206; 29 -> 34; 30 -> 225; 31 -> 15
          32 -> 181; 33 -> 37; 34 -> 28; 35 -> 6; 36 -> 38; 37 -> 128; 38 -> 81; 39 -> 7
          40 -> 148; 41 -> 43; 42 -> 109; 43 -> 33; 44 -> 130; 45 -> 127; 46 -> 244; 47 -> 76
          48 -> 146; 49 -> 149; 50 -> 228; 51 -> 51; 52 -> 156; 53 -> 89; 54 -> 66; 55 -> 162
          56 -> 84; 57 -> 85; 58 -> 178; 59 -> 233; 60 -> 132; 61 -> 98; 62 -> 42; 63 -> 122
          64 -> 163; 65 -> 172; 66 -> 63; 67 -> 97; 68 -> 226; 69 -> 232; 70 -> 141; 71 -> 123
          72 -> 242; 73 -> 99; 74 -> 209; 75 -> 140; 76 -> 55; 77 -> 9; 78 -> 113; 79 -> 251
          80 -> 75; 81 -> 131; 82 -> 143; 83 -> 49; 84 -> 57; 85 -> 10; 86 -> 189; 87 -> 175
          88 -> 45; 89 -> 0; 90 -> 221; 91 -> 195; 92 -> 205; 93 -> 223; 94 -> 249; 95 -> 14
          96 -> 90; 97 -> 41; 98 -> 200; 99 -> 173; 100 -> 168; 101 -> 19; 102 -> 119; 103 -> 47
          104 -> 246; 105 -> 208; 106 -> 8; 107 -> 3; 108 -> 214; 109 -> 177; 110 -> 46; 111 -> 5
          112 -> 191; 113 -> 248; 114 -> 216; 115 -> 253; 116 -> 201; 117 -> 29; 118 -> 159; 119 -> 211
          120 -> 171; 121 -> 150; 122 -> 25; 123 -> 133; 124 -> 142; 125 -> 44; 126 -> 240; 127 -> 1
          128 -> 40; 129 -> 196; 130 -> 11; 131 -> 59; 132 -> 238; 133 -> 152; 134 -> 118; 135 -> 235
          136 -> 83; 137 -> 35; 138 -> 187; 139 -> 230; 140 -> 243; 141 -> 117; 142 -> 193; 143 -> 134
          144 -> 153; 145 -> 213; 146 -> 194; 147 -> 102; 148 -> 65; 149 -> 105; 150 -> 203; 151 -> 139
          152 -> 77; 153 -> 186; 154 -> 219; 155 -> 144; 156 -> 170; 157 -> 52; 158 -> 222; 159 -> 120
          160 -> 116; 161 -> 2; 162 -> 73; 163 -> 126; 164 -> 104; 165 -> 183; 166 -> 145; 167 -> 176
          168 -> 231; 169 -> 20; 170 -> 24; 171 -> 96; 172 -> 229; 173 -> 199; 174 -> 22; 175 -> 215
          176 -> 207; 177 -> 18; 178 -> 21; 179 -> 61; 180 -> 224; 181 -> 184; 182 -> 147; 183 -> 164
          184 -> 124; 185 -> 247; 186 -> 154; 187 -> 197; 188 -> 53; 189 -> 78; 190 -> 36; 191 -> 79
          192 -> 23; 193 -> 27; 194 -> 157; 195 -> 245; 196 -> 64; 197 -> 93; 198 -> 69; 199 -> 68
          200 -> 138; 201 -> 166; 202 -> 198; 203 -> 136; 204 -> 217; 205 -> 62; 206 -> 17; 207 -> 204
          208 -> 94; 209 -> 95; 210 -> 190; 211 -> 167; 212 -> 92; 213 -> 129; 214 -> 60; 215 -> 241
          216 -> 30; 217 -> 169; 218 -> 56; 219 -> 202; 220 -> 192; 221 -> 182; 222 -> 16; 223 -> 67
          224 -> 87; 225 -> 220; 226 -> 26; 227 -> 80; 228 -> 82; 229 -> 91; 230 -> 236; 231 -> 48
          232 -> 112; 233 -> 188; 234 -> 100; 235 -> 210; 236 -> 12; 237 -> 50; 238 -> 125; 239 -> 121
          240 -> 72; 241 -> 58; 242 -> 160; 243 -> 250; 244 -> 252; 245 -> 161; 246 -> 31; 247 -> 234
          248 -> 103; 249 -> 165; 250 -> 218; 251 -> 180; 252 -> 54; 253 -> 108; 254 -> 39
          else -> 137
        }
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, its key is rotated right by 3 bits within 8 bits and then
            // XORed with the decoded character. For example, 0x01 rotates to 0x20, so every later
            // character depends on the ones before it.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }
}
