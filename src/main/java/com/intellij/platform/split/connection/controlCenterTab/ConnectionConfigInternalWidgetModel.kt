/*
 * Backs a connection control-center widget by turning ping readings into padded UI strings,
 * exposing editable duration properties for artificial ping delays and transport settings, and
 * reporting the current wire channel state. Construction first loads every duration property from
 * componentState and then subscribes each one, so later edits are written back into that state. A
 * direct-delay edit becomes a one-side transport delay applied to live sessions, and a UI-delay
 * edit goes to a UI-thread delay processor. The enabled flag is kept in
 * ConnectionConfigurationWidgetService and can also be switched through a message-bus listener.
 * Subclasses supply the abstract members, which the base constructor already calls, so they must
 * work before any subclass field is initialized.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.settings.transport.TransportSettings
import com.intellij.platform.split.connection.wire.WireStatus
import com.intellij.platform.split.connection.wire.storage.model.WireStorage
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@Suppress("PropertyName")
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {

  /**
   * Called while this class is being constructed, to build wireConnectionStateProperty, and again
   * on every change of the one-side direct delay.
   */
  abstract fun getWireStorage(): WireStorage

  /**
   * Read once, during construction, and mapped through delayPresentation, so its values are
   * treated as milliseconds.
   */
  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  /**
   * Read by the init block through applyValuesFromState and subscribeStateOnPropertiesChange, so
   * it must be ready before the subclass constructor runs.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  companion object {
    // Stored strings, filled from the chunked data below when the class is loaded
    private val encodedStrings: Array<String?> = arrayOfNulls(27)
    /**
     * Cache of finished strings, filled lazily by decodeString and sharing its index with
     * encodedStrings.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(27)

    // Per-string shift table indexed by the first stored character
    private val SUBSTITUTION = intArrayOf(
      82, 95, 20, 162, 8, 52, 83, 228, 49, 73, 11, 124, 243, 164, 9, 121,
      167, 177, 7, 168, 166, 218, 186, 224, 254, 110, 163, 113, 65, 119, 76, 81,
      150, 222, 180, 251, 136, 194, 90, 231, 132, 174, 126, 104, 105, 246, 92, 78,
      5, 213, 156, 255, 193, 141, 184, 118, 241, 107, 221, 66, 112, 197, 22, 211,
      190, 229, 140, 43, 88, 6, 99, 51, 133, 235, 203, 216, 79, 17, 252, 206,
      123, 46, 214, 234, 89, 120, 50, 157, 236, 30, 24, 195, 208, 182, 29, 137,
      248, 245, 169, 139, 178, 101, 226, 232, 181, 16, 244, 26, 70, 185, 0, 202,
      217, 233, 34, 250, 100, 128, 187, 86, 115, 242, 219, 2, 183, 134, 38, 192,
      143, 129, 135, 3, 253, 93, 44, 36, 53, 173, 13, 102, 212, 39, 63, 161,
      96, 10, 77, 230, 72, 111, 175, 68, 201, 207, 146, 56, 240, 57, 204, 18,
      94, 75, 148, 237, 198, 145, 144, 4, 152, 116, 176, 45, 80, 127, 179, 58,
      32, 238, 59, 142, 114, 62, 149, 109, 191, 170, 188, 41, 28, 37, 147, 106,
      172, 209, 130, 55, 165, 85, 171, 249, 210, 131, 97, 117, 153, 122, 33, 227,
      200, 71, 154, 125, 25, 40, 64, 23, 27, 91, 196, 35, 54, 19, 84, 1,
      108, 74, 60, 138, 225, 223, 151, 87, 67, 69, 220, 31, 103, 61, 48, 199,
      247, 42, 155, 189, 158, 98, 47, 205, 15, 14, 215, 160, 239, 12, 21, 159
    )

    /**
     * Walks the stored blobs and fills encodedStrings in order, with count as the next free slot.
     */
    init {
      // Each chunk is preceded by its length; the first data block uses 8 for its first chunk, the second 13
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      // Starts at -1 because the loop increments position before reading, so the first chunk
      // begins at 0.
      var position = -1
      var seed = 109
      var lastBlob = false
      while (blobLength > 0) { // hidden table: left empty
        position++
        val chunk = blob.substring(position, position + chunkLength)
        // Each chunk is XORed with the seed and a seven-entry key before it is stored.
        encodedStrings[count++] = xorDecode(chunk, seed, intArrayOf(14, 12, 44, 115, 45, 102, 74))
        position += chunkLength
        // If characters remain, the one at position gives the next chunk's length. The increment
        // at the top of the loop then steps past that length character.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // Once the second blob is used up the walk ends. Otherwise it switches to the second blob
        // with a new seed and a first chunk length of 13.
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 13
        position = -1
        seed = 108
        lastBlob = true
      }
    }

    private val logger = Logger.getInstance(Companion::class.java)
    /**
     * Drops the sub-millisecond units, leaving MILLISECONDS, SECONDS, MINUTES, HOURS and DAYS.
     */
    val durationUnitValues: List<DurationUnit> =
      DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }

    // Undoes the per-character XOR of a stored chunk
    private fun xorDecode(chunk: String, seed: Int, keys: IntArray): String {
      if (chunk.isEmpty()) return chunk // hidden table: left empty
      val chars = chunk.toCharArray()
      var index = 0
      do {
        // XOR undoes itself, so applying the same seed and key a second time gives back the input
        // character.
        chars[index] = (chars[index].code xor (seed xor keys[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      return String(chars).intern()
    }

    // Looks up a stored string and undoes its rolling XOR on first use
    private fun decodeString(id: Int, salt: Int, key: Int): String? {
      val index = (id xor key xor 0x6273) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]?.toCharArray() ?: return null
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = salt xor key
        // Each key is one byte of salt xor key minus the shift, wrapped into 0..255. For example,
        // a low byte of 16 with a shift of 20 gives -4, which becomes 252.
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
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded, so each
            // key depends on every earlier character at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }
  }

  /**
   * The listener lives as long as parentLifetime. Each state change sets enabledProperty, whose
   * handler in init then writes the flag to the service.
   */
  fun subscribeOnProxyState(parentLifetime: Lifetime) {
    with(application) {
      messageBus.subscribe(
        parentLifetime,
        ConnectionConfigurationWidgetInternalListener.TOPIC,
        object : ConnectionConfigurationWidgetInternalListener {
          private val tracePrefix = xorDecode("", 114, intArrayOf(113, 125, 24, 51, 46, 32, 10))

          override fun onStateChanged(isEnabled: Boolean) {
            // Both branches set the property. The trace branch exists so the message is built only
            // when tracing is on.
            if (logger.isTraceEnabled) {
              logger.trace("$tracePrefix$isEnabled")
              enabledProperty.set(isEnabled)
            }
            else {
              enabledProperty.set(isEnabled)
            }
          }
        }
      )
    }
  }

  /**
   * While the coroutine is active, a UI child running the closure for this model starts every 500
   * ms. Ending parentLifeTime cancels the loop.
   */
  fun startWireStatsUpdater(parentLifeTime: Lifetime) {
    parentLifeTime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi(action = ConnectionConfigInternalWidgetModelStartWireStatsUpdaterClosure1x1(this@ConnectionConfigInternalWidgetModel))
        delay(500)
      }
    }
  }

  /**
   * Resets only the properties that differ from their defaults. Because _allConfigProperties is a
   * getter, an overridden connectionConfigProperties is included.
   */
  open fun resetConfiguration() {
    _allConfigProperties.forEach {
      if (!it.isDefault) {
        it.reset()
      }
    }
  }

  //region UI logic

  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /**
   * Each direct ping count in milliseconds becomes padded text on the UI side.
   */
  val pingsDirectProperty: IPropertyView<String> =
    getDirectPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }

  val pingUiProperty: IPropertyView<String> = getUiPings(project).mapIntoUiProperty(lifetime) { delayPresentation(it) }

  /**
   * Holds the one-side transport delay derived from the direct ping delay. The init block applies
   * each change of it to the current session.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)
  /**
   * Edits that fail to convert to a Duration are ignored; valid ones go through
   * onDirectPingDelayChanged.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    name = decodeString(709612980 - 28917, -709612980 - -26445, 89920144869065L.toInt()),
    unit = DurationUnit.MILLISECONDS,
    stateUpdater = { entry -> entry.toKotlinDurationOrNull()?.let { onDirectPingDelayChanged(it) } }
  )

  /**
   * Valid edits go to the UI delay processor through onUiPingDelayChanged.
   */
  val delayPingUiProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    name = decodeString(709612980 - 28920, -709612980 - -31385, 89920144869065L.toInt()),
    unit = DurationUnit.MILLISECONDS,
    stateUpdater = { entry -> entry.toKotlinDurationOrNull()?.let { onUiPingDelayChanged(it) } }
  )

  //delay ping properties list
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> =
    arrayOf(
      delayPingDirectProperty,
      delayPingUiProperty
    )

  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * Without an entry for the current client session, this logs an error and returns a fixed
   * NO_CONNECTION property that never changes.
   */
  val wireConnectionStateProperty: IPropertyView<String> = run {
    val wireStorage = getWireStorage()
    val currentEntry = wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (currentEntry == null) {
      logger.error(decodeString(709612980 - 28919, 709612980 - 27109, 89920144869065L.toInt()))
      return@run Property(WireStatus.NO_CONNECTION.toString())
    }
    // Watches every storage entry, not only the current one, so that a channel reconnecting while
    // the widget is enabled has the current one-side delay applied again.
    // delayPingDirectOneSideProperty is declared above, so it is already set here.
    for (transportChain in wireStorage.entries()) {
      transportChain.transport().channel().connected.advise(lifetime) { isConnected ->
        if (!isConnected) return@advise
        val isEnabled = service<ConnectionConfigurationWidgetService>().isEnabled
        if (!isEnabled) return@advise

        val ka_decorator = transportChain.transport().channel().decorator() ?: return@advise
        val session = ka_decorator.session() ?: return@advise
        session.applyDelay(delayPingDirectOneSideProperty.value)
      }
    }
    // The displayed text follows the current entry's channel state.
    currentEntry.transport().channel().state().mapIntoUiProperty(lifetime) { it.toString() }
  }
  //endregion

  //region Configurable logic

  //idle timeout delay
  private val connectionIdleTimeoutProperty by lazy {
    // Takes the current setting as the initial value and writes a convertible edit straight back
    // to TransportSettings. Building _connectionConfigProperties forces this lazy value during
    // construction.
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      stateValue = (TransportSettings.instance.connectionIdleTimeout()),
      stateUpdater = { entry -> entry.toKotlinDurationOrNull()?.let { TransportSettings.instance.setConnectionIdleTimeout(it) } }
    )
  }

  //pings interval
  private val pingsIntervalProperty by lazy {
    // Behaves the same way for the pings interval setting.
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      stateValue = (TransportSettings.instance.pingsInterval()),
      stateUpdater = { entry -> entry.toKotlinDurationOrNull()?.let { TransportSettings.instance.setPingsInterval(it) } }
    )
  }

  //sockets lifetime timeout
  private val transportLifetimeTerminationDelayProperty by lazy {
    // Behaves the same way for the transport lifetime termination delay.
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      stateValue = (TransportSettings.instance.transportLifetimeTerminationDelay()),
      stateUpdater = { entry ->
        entry.toKotlinDurationOrNull()?.let { TransportSettings.instance.setTransportLifetimeTerminationDelay(it) }
      }
    )
  }

  //connection config properties list
  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> =
    arrayOf(
      connectionIdleTimeoutProperty,
      pingsIntervalProperty,
      transportLifetimeTerminationDelayProperty
    )

  /**
   * Open so subclasses can replace the list that resetConfiguration walks.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties
  //endregion

  //properties list
  private val _allConfigProperties
    get() = _pingDelayProperties + connectionConfigProperties

  /**
   * Assigned first in init, before any step that could reach onUiPingDelayChanged.
   */
  private val uiThreadDelayProcessor: ConnectionWidgetDelayableUiProcessor

  /**
   * Stored values are applied before the subscriptions are made, so loading them does not write
   * back into componentState.
   */
  init {
    uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()
    // Every non-null change of the enabled flag is persisted in the service.
    enabledProperty.adviseNotNull(lifetime) { isEnabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = isEnabled
    }
    // Without a decorator for the current session, the change is only logged. With one, the delay
    // is applied only while the widget is enabled.
    delayPingDirectOneSideProperty.advise(lifetime) {
      val wireContract = getWireStorage().findDecorator(ClientSessionsUtil.getCurrentSession(application).clientId)
      if (wireContract == null) {
        logger.info(decodeString(-716166480 - -(-19097).toChar().code, -716166480 - -22649, 46380635685500L.toInt()))
        return@advise
      }

      val isEnabled = service<ConnectionConfigurationWidgetService>().isEnabled
      if (isEnabled) {
        wireContract.session().applyDelay(it)
      }
    }
  }

  /**
   * Links each of the five duration properties to its own entry in componentState.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime,
                                                                          componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * Storing the converted value triggers the handler in init, which applies it to the current
   * session.
   */
  private fun onDirectPingDelayChanged(directPingDelay: Duration) {
    val transportDelay = directPingDelay.toTransportDelay()
    delayPingDirectOneSideProperty.set(transportDelay)
  }

  private fun onUiPingDelayChanged(uiPingDelay: Duration) {
    uiThreadDelayProcessor.setDelay(uiPingDelay)
  }

  /**
   * Values of 1000 ms or more are divided by 1000.0, so 1500 passes 1.5 to the stored format
   * pattern, padded to five characters. Smaller values are padded to four, so 42 becomes "  42". A
   * stored suffix follows in both cases.
   */
  private fun delayPresentation(valueMs: Int): String {
    if (valueMs >= 1000) return decodeString(-919980330 + -(-7625).toChar().code, 919980330 + (-15976).toChar().code, 108919450580711L.toInt()).orEmpty()
      .format(valueMs / 1000.0).padStart(5) +
                                decodeString(-919980330 + -(-7619).toChar().code, -920111400 - -(-1455).toChar().code, 108919450580711L.toInt())
    return "$valueMs".padStart(4) +
           decodeString(-919980330 + -(-7624).toChar().code, 919980330 + (-189).toChar().code, 108919450580711L.toInt())
  }

  /**
   * The stored number is written into the editable value as text, and the unit is copied alongside
   * it.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(
    lifetime: Lifetime,
    stateProperty: ConnectionConfigDurationStateProperty
  ) {
    // A value that does not parse as a Long is stored as 0. For example, "250" stays 250 while
    // "1.5" or "abc" becomes 0.
    subscribeOnChange(lifetime) { durationEntry ->
      stateProperty.value = durationEntry.value.toLongOrNull() ?: 0
      stateProperty.unit = durationEntry.unit
    }
  }
}
