package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.idea.Launcher
import com.intellij.openapi.client.ClientId
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.FrontendAppSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.intellij.platform.split.connection.context.FrontendIdeTransientSessionContextService
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.function.Supplier

class SshAgentProxyEndPointTest {
  @TempDir
  lateinit var dir: Path

  /** The client's ssh agent: one identity, and signatures that name the signed data. */
  private class Agent : Connector {
    override fun getName() = "agent"
    override fun isAvailable() = true
    override fun query(buffer: Buffer) {
      buffer.int
      val reply = Buffer()
      when (buffer.byte) {
        11 -> { reply.putByte(12); reply.putInt(1); reply.putString("key".toByteArray()); reply.putString("me@host".toByteArray()) }
        13 -> {
          buffer.string
          val data = buffer.string
          reply.putByte(14); reply.putString("signed ".toByteArray() + data)
        }
      }
      buffer.reset()
      buffer.putByte(reply.buffer.copyOf(reply.length))
    }
  }

  @Test
  fun `the backend's agent requests are relayed to the client's agent while forwarding is on`() = runBlocking<Unit> {
    Launcher().load(dir)
    SshConnectionService.getInstance().agentProxyConnectorFactory = Supplier { Agent() to "agent" }
    val session = FrontendAppSession(ClientId("frontend"), Protocol("frontend"))
    val lifetime = LifetimeDefinition()
    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, session)
    val model = session.protocol.sshAgentProxyModel
    val requester = SshRequesterProcessInfo(42, "git fetch")

    // forwarding is off: the backend gets no identity
    assertFalse(model.enabled.value)
    assertEquals(emptyList<Any>(), model.requestIdentities.startSuspending(RequestIdentitiesArg(requester)))

    SshAgentForwardingSettings.getInstance().forwardingEnabled = true
    FrontendIdeTransientSessionContextService.getInstance().setCurrentSessionConnectionParams(ConnectionParams(ForwardingType.LocalAgent))
    assertTrue(model.enabled.value)
    val identity = model.requestIdentities.startSuspending(RequestIdentitiesArg(requester)).single()
    assertEquals("me@host", String(identity.comment))
    val signed = model.signRequest.startSuspending(SignRequestArg(identity.publicKeyBlob, "data".toByteArray(), 0u, requester, null)) as SuccessSignRequestResult
    assertArrayEquals("signed data".toByteArray(), signed.signature)
    lifetime.terminate()
  }
}
