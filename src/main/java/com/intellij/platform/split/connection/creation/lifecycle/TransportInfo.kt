package com.intellij.platform.split.connection.creation.lifecycle

import com.intellij.platform.split.connection.G.G.SessionClient
import com.intellij.platform.split.connection.channel.FrameChannel
import com.intellij.platform.split.connection.state.frame.model.ChannelHolder
import com.intellij.platform.split.connection.state.frame.model.InitFrame
import com.intellij.platform.split.connection.state.frame.model.MessageFrame
import com.intellij.platform.split.connection.state.frame.model.UnexpectedFrameException
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.Closeable
import java.nio.channels.ByteChannel

/** A transport to the remote side: framed over a byte channel and attachable to a session. */
class TransportInfo internal constructor(
  private val lifetime: Lifetime,
  val name: String,
  byteChannel: ByteChannel,
  options: Map<String, String> = emptyMap(),
) {
  private val frames = FrameChannel(lifetime, name, byteChannel).also { it.start() }
  val connection: Connection = Connection(byteChannel, options)
  val closer: Closeable get() = connection
  val session: Frames = Frames()

  @Volatile
  private var sessionId = 0

  fun attach(id: Int) {
    sessionId = id
  }

  /** The data of the init frame that attaches this transport: the session it belongs to. */
  fun initData(): Int = sessionId

  fun channel(): Frames = session

  fun incoming(): Frames = session

  inner class Frames : SessionClient {
    override val isClosed: Boolean get() = !connection.isOpen || !lifetime.isAlive

    override fun send(frame: ChannelHolder) = frames.write(frame)

    suspend fun receive(): MessageFrame = frames.receive()

    override suspend fun receiveFrame(): InitFrame {
      val frame = frames.receive()
      return frame as? InitFrame ?: throw UnexpectedFrameException(InitFrame::class.java, frame)
    }

    /** The remote side's answer to the init frame. */
    suspend fun awaitAttach(): InitFrame = receiveFrame()
  }

  inner class Connection(private val byteChannel: ByteChannel, private val options: Map<String, String>) : Closeable {
    val isOpen: Boolean get() = byteChannel.isOpen

    fun options(): Map<String, String> = options

    override fun close() {
      frames.close()
      byteChannel.close()
    }
  }

  override fun toString(): String = name

  companion object {
    @Volatile
    private var flag: String? = null

    /** The obfuscator's guard holder; null on the normal path. */
    @JvmStatic fun prepare(): String? = flag

    @JvmStatic fun setFlag(value: String?) {
      flag = value
    }
  }
}
