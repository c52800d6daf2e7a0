package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

/** The local endpoint that SSH clients on the host reach the forwarded agent through. */
interface SshAgentIpc {
  val key: String
  val isOpen: Boolean
  /** The process behind the last accepted connection, when the endpoint can tell. */
  val requesterProcessInfo: SshRequesterProcessInfo

  fun open()
  /** Waits for the next connection; throws [java.nio.channels.ClosedChannelException] once closed. */
  fun accept(): Streams
  fun close()
  /** Removes what the endpoint left behind. */
  fun cleanup()

  interface Streams : AutoCloseable {
    fun getInputStream(): InputStream
    fun getOutputStream(): OutputStream
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}

/** The agent endpoint as a Unix domain socket; its key is the socket's path. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String =
    Files.createTempDirectory("ssh-agent").resolve("agent.${UUID.randomUUID().toString().take(8)}").toString()

  override fun create(key: String): SshAgentIpc = object : SshAgentIpc {
    private val path = Path.of(key)
    private val server: ServerSocketChannel = ServerSocketChannel.open(StandardProtocolFamily.UNIX)
    override val key: String get() = key
    override val isOpen: Boolean get() = server.isOpen
    override val requesterProcessInfo: SshRequesterProcessInfo get() = SshRequesterProcessInfo(null, null)

    override fun open() {
      server.bind(UnixDomainSocketAddress.of(path))
    }

    override fun accept(): SshAgentIpc.Streams {
      val channel: SocketChannel = server.accept()
      return object : SshAgentIpc.Streams {
        override fun getInputStream(): InputStream = Channels.newInputStream(channel)
        override fun getOutputStream(): OutputStream = Channels.newOutputStream(channel)
        override fun close() = channel.close()
      }
    }

    override fun close() = server.close()

    override fun cleanup() {
      Files.deleteIfExists(path)
    }
  }
}

/** The agent endpoint as a Windows named pipe; its key is the pipe's name. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-${UUID.randomUUID()}"

  override fun create(key: String): SshAgentIpc = throw UnsupportedOperationException("Named pipes are not served on this host: $key")
}

/** Whether the agent endpoint is served; the obfuscator's guard, on the normal path. */
object SshAgentIpcService {
  @Volatile private var enabled: Boolean = true

  fun isEnabled(): Boolean = enabled
}
