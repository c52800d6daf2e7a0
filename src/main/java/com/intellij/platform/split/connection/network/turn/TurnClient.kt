package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.intellij.platform.split.connection.network.turn.message.request.CreatePermissionRequest
import com.jetbrains.codeWithMe.config.Credentials
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.NonceAttribute
import org.ice4j.attribute.RealmAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Request
import org.ice4j.security.LongTermCredential
import org.ice4j.security.LongTermCredentialSession
import org.ice4j.stack.StunStack
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN client (UDP, RFC 5766): allocates a relayed address on the server, grants peers permission,
 * binds channels to them and relays data through those channels. The keep-alive refreshes the allocation
 * and the channel bindings before they expire. With [credentials] (user and password) it answers the server's
 * 401 or 438 with the long-term credentials (RFC 5389 10.2): the REALM and NONCE of the error are sent back
 * with USERNAME and MESSAGE-INTEGRITY, and every later request carries them.
 */
class TurnClient(server: InetSocketAddress, private val lifetime: Lifetime, private val credentials: Credentials? = null) : Closeable {
  internal val socket = TurnDatagramSocketWrapper(server)
  private val stunStack = StunStack() // holds the key that MESSAGE-INTEGRITY is computed with
  @Volatile
  private var authSession: LongTermCredentialSession? = null
  val isKeepAliveThreadRunning = AtomicBoolean(false)
  private val allocation = AtomicReference<Allocation?>()
  private val permissions = ConcurrentHashMap<InetAddress, Long>()

  init {
    lifetime.onTermination { close() }
  }

  class Allocation internal constructor(val relayedAddress: TransportAddress, val lifetime: LifetimeDefinition, lifetimeSeconds: Int) {
    @Volatile
    internal var expiresAt: Long = expiry(lifetimeSeconds)

    /** True once less than a minute, or half the granted time, is left. */
    val isRefreshRequired: Boolean get() = System.currentTimeMillis() >= expiresAt - refreshMargin
    private val refreshMargin = minOf(REFRESH_MARGIN_MS, lifetimeSeconds * 500L)
  }

  class ChannelInfo internal constructor(val channelNumber: Char, val peerAddress: InetSocketAddress) {
    val state = AtomicReference(ChannelState.BINDING)

    @Volatile
    private var expiresAt = 0L

    fun updateChannelLifetimeFromNow() {
      expiresAt = expiry(CHANNEL_LIFETIME_SECONDS)
    }

    val isRefreshRequired: Boolean get() = System.currentTimeMillis() >= expiresAt - REFRESH_MARGIN_MS
  }

  suspend fun allocate(): Allocation {
    val transactionId = socket.newTransactionId()
    val response = request(MessageFactory.createAllocateRequest(UDP, false), transactionId)
    (if (authSession != null) AllocateWithAuthRequestHandler(this) else AllocateRequestHandler(this))(response)
    return allocation.get()!!
  }

  fun activateAllocationFromSuccessResponse(message: Message) {
    val relayed = (message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as XorRelayedAddressAttribute).getAddress(message.transactionID)
    val created = Allocation(relayed, lifetime.createNested(), TurnAttributeCollector.getLifetime(message))
    allocation.getAndSet(created)?.lifetime?.terminate()
    logger.info("TURN allocation: $relayed")
  }

  fun getActiveAllocationOrNull(): Allocation? = allocation.get()?.takeIf { it.lifetime.isAlive }

  /** A lifetime of zero ends the allocation. */
  fun updateAllocationLifetime(lifetimeSeconds: Int) {
    val current = allocation.get() ?: return
    if (lifetimeSeconds <= 0) current.lifetime.terminate()
    else current.expiresAt = expiry(lifetimeSeconds)
  }

  suspend fun refreshAllocation() {
    val transactionId = socket.newTransactionId()
    val response = request(MessageFactory.createRefreshRequest(TurnAttributeCollector.DEFAULT_LIFETIME_SECONDS), transactionId)
    if (authSession != null) TurnClientRefreshWithNonceRequest(this)(response) else TurnClientRefreshAllocationRequest(this)(response)
  }

  suspend fun createPermission(peerAddress: TransportAddress) {
    val transactionId = socket.newTransactionId()
    val request = CreatePermissionRequest(peerAddress)
    val response = request(request.toMessage(transactionId), transactionId)
    if (authSession != null) CreatePermissionWithNonceRequest(this, request)(response) else CreatePermissionRequestHandler(this, peerAddress)(response)
  }

  fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissions[peerAddress.address] = expiry(PERMISSION_LIFETIME_SECONDS)
  }

  fun hasPermission(peerAddress: InetAddress): Boolean = (permissions[peerAddress] ?: 0) > System.currentTimeMillis()

  suspend fun channelBind(channelNumber: Char, peerAddress: TransportAddress) {
    val transactionId = socket.newTransactionId()
    val request = MessageFactory.createChannelBindRequest(channelNumber, peerAddress, transactionId)
    val response = request(request, transactionId)
    (if (authSession != null) ChannelBindWithNonceRequestHandler(this, channelNumber, peerAddress) else ChannelBindRequestHandler(this, channelNumber, peerAddress))(response)
    updatePeerPermissions(peerAddress)
  }

  fun getOrPutChannelInfo(channelNumber: Char, peerAddress: TransportAddress): ChannelInfo =
    socket.peersByChannel.computeIfAbsent(channelNumber) { ChannelInfo(channelNumber, InetSocketAddress(peerAddress.address, peerAddress.port)) }

  /** Sends data to the peer bound to the channel. */
  fun send(channelNumber: Char, data: ByteArray) {
    check(socket.peersByChannel[channelNumber]?.state?.get() == ChannelState.ACTIVE) { "Channel ${channelNumber.code} is not bound" }
    socket.sendChannelData(channelNumber, data)
  }

  /** The next data relayed from a peer with its channel, or null after the timeout. */
  fun receive(timeoutMs: Long): Pair<Char, ByteArray>? = socket.receive(timeoutMs)?.let { it.channelNumber to it.data }

  fun startKeepAlive(scope: CoroutineScope, refreshDelay: Duration): Job =
    scope.launch { TurnClientKeepAliveThread(this@TurnClient, lifetime, refreshDelay)() }

  override fun close() {
    allocation.get()?.lifetime?.terminate()
    socket.close()
    stunStack.shutDown()
  }

  private suspend fun request(request: Request, transactionId: ByteArray): Message {
    authSession?.addAttributes(request)
    var response = send(request, transactionId)
    val code = (response.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute)?.errorCode
    val nonce = response.getAttribute(Attribute.NONCE) as? NonceAttribute
    if (credentials != null && nonce != null && (code == ErrorCodeAttribute.UNAUTHORIZED || code == ErrorCodeAttribute.STALE_NONCE)) {
      val realm = (response.getAttribute(Attribute.REALM) as RealmAttribute).realm
      val session = authSession ?: LongTermCredentialSession(LongTermCredential(credentials.user, credentials.token.orEmpty()), realm)
        .also { stunStack.credentialsManager.registerAuthority(it); authSession = it }
      session.setNonce(nonce.nonce)
      session.addAttributes(request)
      response = send(request, transactionId)
    }
    if (Message.isErrorResponseType(response.messageType)) {
      val error = response.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute
      throw TurnError("${response.name}: ${error?.errorCode?.code} ${error?.reasonPhrase}")
    }
    return response
  }

  private suspend fun send(request: Request, transactionId: ByteArray): Message =
    withTimeout(REQUEST_TIMEOUT) { coroutineScope { TurnClientSendRequestResponse(socket.sendRequest(request, transactionId, stunStack))(this) } }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    private const val UDP: Byte = 17
    private const val PERMISSION_LIFETIME_SECONDS = 300
    private const val CHANNEL_LIFETIME_SECONDS = 600
    private const val REFRESH_MARGIN_MS = 60_000L
    private val REQUEST_TIMEOUT = 5.seconds

    private fun expiry(lifetimeSeconds: Int): Long = System.currentTimeMillis() + lifetimeSeconds * 1000L
  }
}
