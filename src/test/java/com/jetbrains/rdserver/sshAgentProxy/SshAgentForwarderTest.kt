package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.IOException
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

class SshAgentForwarderTest {
  private val client = object : SshAgentConnection {
    override fun requestIdentities(arg: RequestIdentitiesArg) = listOf(SshKeyIdentity(byteArrayOf(1, 2, 3), "me@client".toByteArray()))
    override fun sign(arg: SignRequestArg): SignRequestResult =
      if (arg.publicKeyBlob.contentEquals(byteArrayOf(1, 2, 3))) SuccessSignRequestResult(arg.dataToSign.reversedArray()) else FailureSignRequestResult("unknown key")
  }

  private fun DataOutputStream.message(vararg parts: Any) {
    val body = ByteArrayOutputStream()
    DataOutputStream(body).apply { parts.forEach { if (it is Byte) writeByte(it.toInt()) else if (it is Int) writeInt(it) else { writeInt((it as ByteArray).size); write(it) } } }
    writeInt(body.size())
    write(body.toByteArray())
    flush()
  }

  private fun DataInputStream.bytes() = readNBytes(readInt())

  @Test
  fun `the agent socket relays identity and sign requests to the client's agent`() = runBlocking {
    val lifetime = LifetimeDefinition()
    val forwarder = SshAgentForwarder(lifetime, client, null)
    forwarder.start()
    SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
      channel.connect(UnixDomainSocketAddress.of(forwarder.ipcKey))
      val output = DataOutputStream(Channels.newOutputStream(channel))
      val input = DataInputStream(Channels.newInputStream(channel))

      output.message(11.toByte())
      input.readInt()
      assertEquals(12, input.readByte().toInt())
      assertEquals(1, input.readInt())
      assertArrayEquals(byteArrayOf(1, 2, 3), input.bytes())
      assertEquals("me@client", String(input.bytes()))

      output.message(13.toByte(), byteArrayOf(1, 2, 3), byteArrayOf(7, 8, 9), 0)
      input.readInt()
      assertEquals(14, input.readByte().toInt())
      assertArrayEquals(byteArrayOf(9, 8, 7), input.bytes())

      output.message(13.toByte(), byteArrayOf(4), byteArrayOf(7), 0)
      assertEquals(1, input.readInt())
      assertEquals(5, input.readByte().toInt())

      // an extension request and an unknown request are refused
      val extension = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeByte(27); writeUTF("session-bind@openssh.com") } }.toByteArray()
      output.writeInt(extension.size); output.write(extension); output.flush()
      assertEquals(1, input.readInt())
      assertEquals(5, input.readByte().toInt())
      output.message(99.toByte())
      assertEquals(1, input.readInt())
      assertEquals(5, input.readByte().toInt())
    }
    lifetime.terminate()
    forwarder.waitFor(5000)
    assertFalse(forwarder.isAlive)
    assertFalse(Files.exists(Path.of(forwarder.ipcKey)), "the socket file is removed")
  }

  @Test
  fun `a start whose agent socket cannot be opened fails instead of waiting`() {
    val forwarder = SshAgentForwarder(LifetimeDefinition(), client, "/nonexistent/agent.sock")
    assertThrows<IOException> { runBlocking { withTimeout(5000) { forwarder.start() } } }
  }
}
