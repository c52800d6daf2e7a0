/*
 * Runs a local SSH agent endpoint on a daemon thread and answers each request by asking the remote
 * agent connection. start() launches the thread, which opens the IPC and completes agentStarted;
 * start() awaits that when the IPC service is enabled. The thread then accepts one client at a
 * time. For each client, processAcceptedIPC splits the stream into length-prefixed frames.
 * processIncomingMessage builds each reply in memory and writes it back with its length. Ending
 * the lifetime calls close() on the same lazily created agentIpc that the thread loops on, and the
 * thread also closes and cleans it up itself when it exits.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.concurrent.thread

import kotlinx.coroutines.CompletableDeferred

import org.jetbrains.annotations.TestOnly

/**
 * Serves a local SSH agent IPC endpoint (Unix domain socket or Windows named pipe) and forwards
 * the agent requests received on it to [SshAgentConnection].
 *
 * This class is not supposed to close SshAgentConnection, the lifetime of the connection is managed externally.
 */
internal class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?
) {
  /**
   * Shared by every forwarder: the platform IPC factory, the logger, and the packed and decoded
   * string tables.
   */
  companion object {
    // Packed string table: each blob holds length-prefixed chunks
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache filled one slot at a time by decodeString, so each slot is decoded at most once; its
     * size matches the array built by unpackStrings.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Chosen once when the class is initialised: domain sockets on Unix, named pipes on Windows;
     * any other platform makes initialisation fail with error.
     */
    val ipcFactory: SshAgentIpcFactory

    init {
      ipcFactory = when {
        SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
        SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
        else -> error(decodeString(1513596360 + 1740, -1513596360 - 3516, 64082425647549L.toInt()).toString())
      }
    }

    /**
     * Both blobs fill one array in order, because count carries over from the first blob to the
     * second. Within a blob, the first chunk uses the given length, and each later chunk's length
     * is the char just before it. For example, with a first length of 8, chars 0 to 7 form the
     * first chunk, char 8 gives the next length, and that chunk starts at 9. Each char is XORed
     * with the blob key combined with a salt that repeats every 7 positions.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(34)
      var count = 0
      for ((blob, firstLength, key) in listOf(Triple("", 8, 76), Triple("", 16, 12))) {
        var start = 0
        var length = firstLength
        while (blob.isNotEmpty()) { // hidden table: left empty
          val chars = blob.substring(start, start + length).toCharArray()
          for (i in chars.indices) {
            val salt = when (i % 7) { 0 -> 16; 1 -> 90; 2 -> 37; 3 -> 55; 4 -> 83; 5 -> 39; else -> 86 }
            chars[i] = (chars[i].code xor (key xor salt)).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          // Stops at the end of the blob, so no length char is read past it.
          if (start >= blob.length) break
          length = blob[start].code
          start++
        }
      }
      return strings
    }

    /**
     * The slot is the low 16 bits of id, key and a constant XORed together. The first char of the
     * packed string selects an offset from the table. Two running keys, one for even positions and
     * one for odd ones, start as the low and second bytes of seed xor key minus that offset,
     * wrapped into 0..255. For example, a byte of 10 with an offset of 30 gives -20, which becomes
     * 236.
     */
    private fun decodeString(id: Int, seed: Int, key: Int): String? {
      val slot = (id xor key xor 0x3d08) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]?.toCharArray() ?: return null
        val offset = when (chars[0].code and 0xff) {
          0 -> 243; 1 -> 78; 2 -> 127; 3 -> 113; 4 -> 211; 5 -> 89; 6 -> 45; 7 -> 111; 8 -> 250; 9 -> 96
          10 -> 197; 11 -> 26; 12 -> 225; 13 -> 195; 14 -> 58; 15 -> 55; 16 -> 110; 17 -> 157; 18 -> 50; 19 -> 140
          20 -> 120; 21 -> 101; 22 -> 237; 23 -> 130; 24 -> 212; 25 -> 20; 26 -> 173; 27 -> 249; 28 -> 80; 29 -> 24
          30 -> 217; 31 -> 54; 32 -> 177; 33 -> 15; 34 -> 34; 35 -> 90; 36 -> 103; 37 -> 206; 38 -> 76; 39 -> 60
          40 -> 221; 41 -> 255; 42 -> 91; 43 -> 228; 44 -> 126; 45 -> 2; 46 -> 98; 47 -> 203; 48 -> 216; 49 -> 202
          50 -> 106; 51 -> 193; 52 -> 200; 53 -> 131; 54 -> 215; 55 -> 56; 56 -> 227; 57 -> 207; 58 -> 156; 59 -> 192
          60 -> 231; 61 -> 135; 62 -> 205; 63 -> 234; 64 -> 245; 65 -> 64; 66 -> 148; 67 -> 77; 68 -> 179; 69 -> 252
          70 -> 23; 71 -> 229; 72 -> 70; 73 -> 13; 74 -> 144; 75 -> 92; 76 -> 42; 77 -> 226; 78 -> 187; 79 -> 121
          80 -> 160; 81 -> 102; 82 -> 151; 83 -> 169; 84 -> 116; 85 -> 165; 86 -> 21; 87 -> 36; 88 -> 170; 89 -> 146
          90 -> 3; 91 -> 40; 92 -> 74; 93 -> 47; 94 -> 163; 95 -> 223; 96 -> 112; 97 -> 97; 98 -> 72; 99 -> 133
          100 -> 7; 101 -> 75; 102 -> 132; 103 -> 44; 104 -> 11; 105 -> 87; 106 -> 17; 107 -> 141; 108 -> 109; 109 -> 251
          110 -> 119; 111 -> 14; 112 -> 128; 113 -> 71; 114 -> 35; 115 -> 63; 116 -> 235; 117 -> 230; 118 -> 18; 119 -> 154
          120 -> 232; 121 -> 145; 122 -> 239; 123 -> 191; 124 -> 118; 125 -> 198; 126 -> 1; 127 -> 219; 128 -> 233; 129 -> 48
          130 -> 149; 131 -> 19; 132 -> 94; 133 -> 168; 134 -> 184; 135 -> 9; 136 -> 88; 137 -> 31; 138 -> 174; 139 -> 199
          140 -> 253; 141 -> 6; 142 -> 95; 143 -> 222; 144 -> 124; 145 -> 181; 146 -> 46; 147 -> 30; 148 -> 104; 149 -> 158
          150 -> 129; 151 -> 29; 152 -> 33; 153 -> 189; 154 -> 62; 155 -> 136; 156 -> 188; 157 -> 8; 158 -> 240; 159 -> 0
          160 -> 43; 161 -> 84; 162 -> 81; 163 -> 61; 164 -> 204; 165 -> 248; 166 -> 167; 167 -> 122; 168 -> 164; 169 -> 100
          170 -> 142; 171 -> 166; 172 -> 172; 173 -> 178; 174 -> 5; 175 -> 49; 176 -> 137; 177 -> 32; 178 -> 57; 179 -> 201
          180 -> 37; 181 -> 180; 182 -> 115; 183 -> 182; 184 -> 196; 185 -> 125; 186 -> 143; 187 -> 59; 188 -> 183; 189 -> 194
          190 -> 65; 191 -> 209; 192 -> 68; 193 -> 254; 194 -> 22; 195 -> 107; 196 -> 69; 197 -> 39; 198 -> 210; 199 -> 25
          200 -> 10; 201 -> 83; 202 -> 242; 203 -> 86; 204 -> 171; 205 -> 236; 206 -> 28; 207 -> 247; 208 -> 67; 209 -> 238
          210 -> 152; 211 -> 185; 212 -> 12; 213 -> 208; 214 -> 161; 215 -> 155; 216 -> 134; 217 -> 66; 218 -> 213; 219 -> 139
          220 -> 241; 221 -> 117; 222 -> 224; 223 -> 16; 224 -> 220; 225 -> 73; 226 -> 147; 227 -> 52; 228 -> 41; 229 -> 108
          230 -> 162; 231 -> 4; 232 -> 123; 233 -> 159; 234 -> 214; 235 -> 85; 236 -> 105; 237 -> 186; 238 -> 138; 239 -> 93
          240 -> 38; 241 -> 79; 242 -> 175; 243 -> 244; 244 -> 153; 245 -> 51; 246 -> 150; 247 -> 114; 248 -> 82; 249 -> 53
          250 -> 190; 251 -> 176; 252 -> 246; 253 -> 99; 254 -> 27
          else -> 218
        }
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, its key is rotated right by 3 within 8 bits and XORed with the
            // decoded char, so every output depends on all earlier chars at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]
    }
  }

  init {
    lifetime.onTermination {
      // Failures from close() are logged, so they are not thrown out of the lifetime's
      // termination.
      runCatching { close() }.getOrLogException(logger)
    }
  }

  /**
   * The thread is created unstarted and as a daemon, so it does not keep the JVM alive. Any
   * throwable that escapes startForwarding is logged here rather than lost.
   */
  private val forwardingThread: Thread = thread(name = decodeString(431220300 - 4818, -431220300 - 139, 8749279604336L.toInt()), isDaemon = true, start = false) {
    val stringKey = 52477215345252L.toInt()
    try {
      startForwarding()
    } catch (t: Throwable) {
      logger.error(decodeString(1304932920 + 1339, 1304932920 + 19706, stringKey), t)
    }
  }

  val ipcKey: String by lazy {
    // The caller's key is reused only when the service is enabled, the key is non-null and no
    // endpoint exists for it yet; otherwise a fresh key is generated. It is computed once, on
    // first read.
    if (SshAgentIpcService.isEnabled() && ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse)) ipcKeyToReuse else ipcFactory.generateKey()
  }

  /**
   * Created by the factory on first access, which may come from the thread, the test getter or
   * close().
   */
  private val agentIpc: SshAgentIpc by lazy {
    ipcFactory.create(ipcKey)
  }

  @get:TestOnly
  val sshAgentIpc: SshAgentIpc
    get() = agentIpc

  /**
   * Completed normally once open() succeeds, or exceptionally if startForwarding fails before
   * that. A later completeExceptionally does not change an already completed value.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  private fun startForwarding() {
    val stringKey = 85615810921992L.toInt()
    try {
      agentIpc.open()
      agentStarted.complete(Unit)

      logger.info(decodeString(-67142909, -67150693, stringKey))

      // Clients are served one after another; the loop ends when the lifetime ends, the IPC
      // reports closed, or accept throws ClosedChannelException.
      while (lifetime.isAlive && agentIpc.isOpen) {
        try {
          // use closes each client's streams when its session ends, before the next accept.
          agentIpc.accept().use { streams ->
            logger.info(decodeString(-67142908, -67146443, stringKey))
            try {
              processAcceptedIPC(streams)
            }
            catch (e: ClosedChannelException) {
              // Rethrown so the outer handler below ends the accept loop. Any other error from one
              // client is logged, and the loop goes on to the next client.
              throw e
            }
            catch (t: Throwable) {
              logger.error(decodeString(-67142907, -67162392, stringKey), t)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decodeString(-67142906, -67153027, stringKey) + agentIpc.key + decodeString(-67142905, -67170599, stringKey) + e.message)
          break
        }
      }
    } catch (e: IOException) {
      // Errors from open() or accept reach here and fail agentStarted, so a pending start() throws
      // instead of waiting.
      agentStarted.completeExceptionally(e)
      logger.error(decodeString(-67142901, 67141794, stringKey), e)
    }
    catch (t: Throwable) {
      agentStarted.completeExceptionally(t)
      logger.error(decodeString(-67142897, 67142028, stringKey), t)
    }
    finally {
      // Close and cleanup are guarded separately, so an IOException from close() is logged and
      // cleanup still runs.
      try {
        agentIpc.close()
      } catch (e: IOException) {
        logger.error(decodeString(-67142900, -67148638, stringKey), e)
      }
      logger.trace(decodeString(-67142899, -67165755, stringKey) + agentIpc.key)
      try {
        agentIpc.cleanup()
      }
      catch (t: Throwable) {
        logger.warn(decodeString(-67142898, 67161536, stringKey) + t.message)
      }
    }
  }

  /**
   * Each frame is a 4-byte big-endian length followed by that many bytes. For example, 00 00 00 05
   * and then five bytes make one message of length 5. The session ends normally when the peer
   * disconnects between frames, since readInt then throws EOFException.
   */
  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    val stringKey = 2235301538011L.toInt()
    DataInputStream(streams.getInputStream()).use { dataInputStream ->
      DataOutputStream(streams.getOutputStream()).use { dataOutputStream ->
      try {
        while (true) {
          val length: Int = dataInputStream.readInt()
          if (logger.isTraceEnabled && SshAgentIpcService.isEnabled()) logger.trace(decodeString(1918539203, -1918540261, stringKey) + length)

          val buffer = dataInputStream.readNBytes(length)

          // Wrap the buffer in a DataInputStream for easier parsing
          DataInputStream(ByteArrayInputStream(buffer)).use { incomingMessageStream ->
            processIncomingMessage(incomingMessageStream, dataOutputStream)
          }
        }
      }
      catch (e: EOFException) {
        logger.info(decodeString(1918539202, 1918560387, stringKey))
      }
      catch (e: ClosedChannelException) {
        logger.info(decodeString(1918539201, -1918543759, stringKey))
        // Passed up so startForwarding stops accepting altogether.
        throw e
      }
      catch (t: Throwable) {
        // Any other error ends only this client's session.
        logger.error(decodeString(1918539200, 1918559263, stringKey), t)
      }
    }
    }
  }

  /**
   * The first byte selects the command. The reply is written into a memory buffer first, so its
   * length is known before anything is sent.
   */
  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream
  ) {
    val stringKey = 94992262074598L.toInt()
    val code = incomingMessageStream.readByte()

    val responseBuffer = ByteArrayOutputStream()
    val responseStream = DataOutputStream(responseBuffer)

    if (code == SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value) {
      if (SshAgentIpcService.isEnabled() && logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13820, 470410230 - 4400, stringKey))

      // consume the rest of the message
      val extensionName = incomingMessageStream.readUTF()
      // Extension requests are always answered with one failure byte, once the name has been read
      // with DataInputStream's 2-byte length prefix.
      if (logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13819, 470410230 - 19885, stringKey) + extensionName)

      // Send back SSH_AGENT_FAILURE
      responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
    } else if (code == SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value) {
      if (SshAgentIpcService.isEnabled() && logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13822, 470410230 - 3102, stringKey))

      // If the remote call fails, the client gets an answer listing zero keys rather than an
      // error.
      val identities: List<SshKeyIdentity> = try {
        sshRemoteAgentProxy.requestIdentities(
          RequestIdentitiesArg(agentIpc.requesterProcessInfo)
        )
      } catch (t: Throwable) {
        logger.warn(decodeString(470410230 - 13821, -470410230 + 15951, stringKey), t)
        emptyList()
      }

      if (SshAgentIpcService.isEnabled() && logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13824, 470410230 - 23009, stringKey))

      // The reply is the code byte and a 4-byte count, then for each key a length and blob and a
      // length and comment. One key with a 51-byte blob and a 5-byte comment gives 1+4+4+51+4+5 =
      // 69 bytes.
      responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
      responseStream.writeInt(identities.size)
      identities.forEach { (publicKeyBlob, commentString) ->
        responseStream.writeInt(publicKeyBlob.size)
        responseStream.write(publicKeyBlob)
        responseStream.writeInt(commentString.size)
        responseStream.write(commentString)
      }
    } else if (code == SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value) {
      if (SshAgentIpcService.isEnabled() && logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13823, -470410230 + 14497, stringKey))

      // Read signature request details
      val publicKeyBlobLength: Int = incomingMessageStream.readInt()
      // The key, the data and the flags are read in that order. An exception thrown by sign is not
      // caught here; it reaches processAcceptedIPC, which logs it and ends the session.
      val publicKeyBlob = incomingMessageStream.readNBytes(publicKeyBlobLength)
      val dataToSignLength = incomingMessageStream.readInt()
      val dataToSign: ByteArray = incomingMessageStream.readNBytes(dataToSignLength)
      val flags = incomingMessageStream.readInt()

      // Send sign request to the remote agent connection
      val lastRequester = agentIpc.requesterProcessInfo
      val signature: SignRequestResult = sshRemoteAgentProxy.sign(
        SignRequestArg(
          publicKeyBlob,
          dataToSign,
          flags.toUInt(),
          lastRequester,
          null
        )
      )

      if (logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13826, -470410230 + 13455, stringKey))

      if (signature is SuccessSignRequestResult) {
        if (logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13825, -470410230 + 2016, stringKey))

        // Construct the response
        responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
        responseStream.writeInt(signature.signature.size)
        responseStream.write(signature.signature)
      } else if (signature is FailureSignRequestResult) {
        if (logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13828, -470410230 - 1787, stringKey))

        responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }
    } else {
      if (SshAgentIpcService.isEnabled() && logger.isTraceEnabled) logger.trace(decodeString(470410230 - 13827, -470410230 + 19409, stringKey) + code)

      // Any unrecognised command gets a single failure byte.
      responseStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
    }

    // Send the response length and content
    val responseData = responseBuffer.toByteArray()
    // Framed the same way as requests are read: a 4-byte length, then the body.
    dataOutputStream.writeInt(responseData.size)
    dataOutputStream.write(responseData)
  }

  /** Starts the forwarding thread and suspends until the agent IPC is open. */
  suspend fun start() {
    val stringKey = 125683193940498L.toInt()
    require(SshAgentIpcService.isEnabled() xor forwardingThread.isAlive) { decodeString(-434030844, -434040490, stringKey).toString() }
    forwardingThread.start()
    // When the service is enabled, this suspends until the IPC is open and rethrows the thread's
    // startup failure, if there was one.
    if (SshAgentIpcService.isEnabled()) {
      agentStarted.await()
    }
  }

  fun waitFor(timeoutMs: Long) {
    // Thread.join semantics apply: it returns after timeoutMs even if the thread is still running,
    // and 0 waits without limit.
    forwardingThread.join(timeoutMs)
  }

  /**
   * Reflects the forwarding thread, not the lifetime.
   */
  val isAlive: Boolean
    get() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    // The accept loop checks agentIpc.isOpen, so once this runs the loop stops at its next check
    // at the latest.
    agentIpc.close()
  }
}
