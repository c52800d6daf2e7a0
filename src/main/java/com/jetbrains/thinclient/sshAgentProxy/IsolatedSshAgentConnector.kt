package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

/**
 * An ssh agent of its own, started on first use, that holds only the key files added to it; agent requests reach it
 * over its socket.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassEnvironment: Map<String, String>,
  private val binPathProvider: () -> File,
) : Connector {
  private val socket: Path by lazy {
    val socket = Files.createTempDirectory("agent").resolve("agent.sock")
    val agent = ProcessBuilder(File(binPathProvider(), "ssh-agent").path, "-D", "-a", socket.toString()).redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { agent.destroy() })
    repeat(50) { if (!Files.exists(socket)) Thread.sleep(100) }
    socket
  }

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = true

  override fun query(buffer: Buffer) {
    try {
      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(socket))
        channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
        val length = ByteBuffer.allocate(4).also { while (it.hasRemaining() && channel.read(it) >= 0) Unit }.flip().int
        val reply = ByteBuffer.allocate(length).also { while (it.hasRemaining() && channel.read(it) >= 0) Unit }
        buffer.reset()
        buffer.checkFreeSize(length)
        buffer.putByte(reply.array())
      }
    }
    catch (e: Exception) {
      throw AgentProxyException(e.toString())
    }
  }

  fun clearKeys() {
    AgentProxy(this).removeAllIdentities()
  }

  /** Adds the key file through ssh-add; a passphrase is asked through [askPassEnvironment]. */
  fun addSshKey(keyFile: File) {
    val process = ProcessBuilder(File(binPathProvider(), "ssh-add").path, keyFile.path).redirectErrorStream(true)
      .apply { environment().putAll(askPassEnvironment); environment()["SSH_AUTH_SOCK"] = socket.toString() }.start()
    val output = process.inputStream.readAllBytes().decodeToString()
    if (process.waitFor() != 0) error(output.trim())
  }

  companion object {
    /** ssh-add asks for a passphrase through the askpass program named in the environment, never on a terminal. */
    fun createIdeaAskPassSupport(): Map<String, String> =
      System.getenv("SSH_ASKPASS")?.let { mapOf("SSH_ASKPASS" to it, "SSH_ASKPASS_REQUIRE" to "force") } ?: emptyMap()

    fun createConnector(askPassSupport: Map<String, String>, binPathProvider: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binPathProvider)
  }
}
