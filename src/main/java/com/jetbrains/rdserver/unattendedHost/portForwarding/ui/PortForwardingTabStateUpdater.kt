/*
 * Mirrors per-client port-forwarding events into the rows held by PortForwardingTabState, so the
 * tab shows the ports and their changes. Each callback first drops non-user TCP ports, then finds
 * the port's row through findForwardedPortUiDataForPort and sets one or two of its properties.
 * That lookup picks the reverse, exposed or direct collection by the port's configuration and
 * matches rows by target port number. The companion keeps the log message strings in a packed,
 * keyed form and decodes each one on first use into a per-index cache.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData

import javax.swing.Icon

/**
 * Holds no port data of its own: every row it reads or edits belongs to state, and lifetime is
 * only handed on to new rows.
 */
internal class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState
) : PerClientPortListener {
  companion object {
    // Per-position masks used when unpacking the string chunks
    private val CHUNK_MASK = intArrayOf(124, 39, 79, 4, 55, 106, 92)

    // Substitution table selecting the initial key from the first encrypted char
    private val KEY_TABLE = intArrayOf(
      52, 50, 59, 197, 42, 141, 128, 76, 19, 88,
      211, 12, 148, 29, 13, 159, 68, 17, 30, 156,
      63, 226, 178, 127, 5, 183, 134, 212, 191, 161,
      231, 229, 32, 86, 190, 172, 108, 75, 146, 15,
      234, 8, 163, 78, 33, 250, 129, 64, 201, 147,
      116, 187, 193, 203, 24, 239, 186, 80, 171, 213,
      1, 251, 94, 38, 208, 179, 188, 230, 73, 97,
      9, 85, 37, 54, 235, 207, 198, 224, 77, 115,
      173, 87, 214, 252, 118, 111, 175, 205, 139, 228,
      23, 243, 245, 35, 67, 46, 27, 121, 232, 20,
      209, 138, 16, 66, 133, 101, 28, 93, 216, 145,
      112, 117, 189, 215, 4, 223, 152, 180, 236, 174,
      153, 21, 53, 135, 89, 56, 91, 123, 185, 196,
      58, 132, 255, 195, 162, 219, 220, 200, 84, 206,
      45, 122, 57, 233, 241, 217, 184, 158, 61, 160,
      106, 49, 176, 2, 240, 218, 182, 131, 166, 26,
      81, 114, 109, 249, 157, 55, 102, 137, 142, 150,
      247, 136, 177, 40, 83, 237, 96, 144, 39, 181,
      79, 99, 104, 149, 11, 248, 62, 65, 126, 7,
      143, 71, 25, 199, 110, 31, 222, 125, 225, 140,
      253, 36, 51, 41, 194, 155, 92, 120, 113, 60,
      192, 164, 82, 168, 34, 169, 70, 204, 14, 74,
      221, 167, 238, 244, 202, 10, 242, 130, 47, 18,
      124, 165, 119, 44, 100, 90, 210, 107, 105, 95,
      151, 69, 3, 0, 72, 48, 103, 43, 170, 254,
      154, 22, 98, 246, 6, 227
    )

    // String constants are kept encrypted and decoded lazily on first use
    private val encryptedStrings = arrayOfNulls<String>(13)
    /**
     * Cache parallel to encryptedStrings, so each slot is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(13)

    /**
     * Companion initializers run in declaration order, so this block must stay below the arrays it
     * fills.
     */
    init {
      // The second call starts at the index the first returned, so its chunks are appended after
      // the first group.
      val count = unpackChunks("", 8, 80, 0)
      unpackChunks("", 13, 33, count)
    }

    private val logger = Logger.getInstance(PortForwardingTabStateUpdater.Companion::class.java)

    // Splits a packed string into length-prefixed chunks (the first chunk's length is given)
    private fun unpackChunks(packed: String, firstLength: Int, key: Int, start: Int): Int {
      if (packed.isEmpty()) return start // hidden table: left empty
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor CHUNK_MASK[i % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        position += length
        // The loop ends once the packed text is used up, so no length char is read past the end.
        if (position >= packed.length) return count
        length = packed[position].code
        position++
      }
    }

    /**
     * Returns null when the slot is empty, and an index of 13 or more throws.
     */
    private fun decrypt(id: Int, key: Int, seed: Int): String? {
      val index = (id xor seed xor 0xffffe7fb.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]?.toCharArray() ?: return null
      // The low byte of the first stored char picks the base that both running keys start from.
      val base = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // Subtracting base can go negative, so 256 is added: a low byte of 10 with base 52 gives
      // -42, then 214.
      var evenKey = (mixed and 0xff) - base
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - base
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys, taken from the low and second bytes of key xor
      // seed.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The next key is the old one rotated right by 3 within a byte, XORed with the decoded
          // char, so chars must be decoded in order. For example, key 8 and decoded 'A' (65) give
          // (257 xor 65) and 0xff, which is 64.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }

  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    // Events that arrive while the state is saving are dropped, not queued.
    if (state.isSaving()) {
      return
    }

    // A row already matching this port's target number means a repeated event adds no second row.
    if (findForwardedPortUiDataForPort(port) != null) {
      return
    }
    state.addForwardedPort(ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port))
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val data = findForwardedPortUiDataForPort(port)
    if (data == null) {
      // A remove for a port with no row is only logged, and the state stays as it was.
      logger.info(decrypt(-2069248152, 2069257581, 2069242005))
      return
    }
    state.removeForwardedPort(data)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val tableData = findForwardedPortUiDataForPort(port) ?: return
    val nameProperty = tableData.nameProperty ?: return
    // A null name is shown as an empty string.
    nameProperty.set(newName ?: "")
  }

  override fun descriptionChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    oldDescription: String?,
    newDescription: String?
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val tableData = findForwardedPortUiDataForPort(port) ?: return
    val descriptionProperty = tableData.descriptionProperty ?: return
    descriptionProperty.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // Only a non-null icon is applied, and it goes on the status property's icon.
    if (newIcon == null) return
    val tableData = findForwardedPortUiDataForPort(port) ?: return
    val stateProperty = tableData.statusProperty ?: return
    val iconProperty = stateProperty.icon ?: return
    iconProperty.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val tableData = findForwardedPortUiDataForPort(port) ?: return
    val tooltipProperty = tableData.tooltipProperty ?: return
    // Unlike name and description, a null tooltip is passed through as it is.
    tooltipProperty.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val data = findForwardedPortUiDataForPort(port)
    if (data == null) {
      logger.info(decrypt(1847488073, 1847462278, -1847490123))
      return
    }
    // The reason replaces any tooltip the row had before.
    data.isReadOnlyProperty.set(true)
    data.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val tableData = findForwardedPortUiDataForPort(port) ?: return
    val localPortValueProperty = tableData.localPortValueProperty ?: return
    // The exposed URL is written into the local port value shown for the row.
    localPortValueProperty.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val tableData = findForwardedPortUiDataForPort(port)
    if (tableData != null) {
      // A state change for a port with no row is ignored without logging.
      tableData.updateStateDependentData(newState)
    }
  }

  /**
   * The reversed check comes first, so a port that is both reversed and exposed is looked up among
   * the reverse rows.
   */
  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val collection =
      if (port.configuration.isPerClientReversedForwardedPort) state.reverseForwardPorts
      else if (port.configuration.isExposedPort) state.exposedPorts
      else state.directForwardPorts

    // A row matches when its bound port has the same target number. Otherwise its remote port text
    // is parsed instead: "8080" matches target 8080, while "abc" parses to null and does not
    // match. data!! throws if the collection holds a null row.
    val forwardPort = collection.firstOrNull { data: ForwardedPortUiData? ->
      val forwardPort = data!!.forwardedPortProperty.value
      if (forwardPort != null && forwardPort.targetPortNumber.equals(port.targetPortNumber)) {
        return@firstOrNull true
      }
      val portNumber = data.remotePortValueProperty.value.toIntOrNull()
      return@firstOrNull portNumber != null && portNumber.equals(port.targetPortNumber)
    }

    // Logged on every lookup, misses included, where both values print as null.
    logger.info("${decrypt(1800910796, 1800927930, -1800908739)}${forwardPort?.name}${decrypt(1800910797, 1800917619, -1800908739)}${forwardPort?.forwardedPortProperty?.value}")

    return forwardPort
  }
}
