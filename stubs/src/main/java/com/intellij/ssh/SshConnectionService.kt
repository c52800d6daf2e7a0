// Stand-in for the host platform's ssh service: it gives a connector to the user's ssh agent (the socket named by
// SSH_AUTH_SOCK) with the connector's description, or null when there is no agent.
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.util.function.Supplier

class SshConnectionService {
  var agentProxyConnectorFactory: Supplier<Pair<Any, String>?> = Supplier {
    System.getenv("SSH_AUTH_SOCK")?.let { UnixSocketAgentConnector(it) to it }
  }

  private class UnixSocketAgentConnector(private val path: String) : Connector {
    override fun getName() = path
    override fun isAvailable() = true
    override fun query(buffer: Buffer) {
      try {
        SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
          channel.connect(UnixDomainSocketAddress.of(path))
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
  }

  companion object {
    @JvmStatic fun getInstance(): SshConnectionService =
      com.intellij.openapi.application.ApplicationManager.getApplication().getService(SshConnectionService::class.java)
  }
}
