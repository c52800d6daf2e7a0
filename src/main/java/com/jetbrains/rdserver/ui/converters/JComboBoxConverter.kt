/*
 * Turns a Swing JComboBox into a BeControl model. It builds an editor combo box when the Swing box
 * is editable and a plain one otherwise. Both paths draw each item through the box's own cell
 * renderer and convert it with toBeModel via convertItems. Selections made on the model side are
 * written back to the Swing box between the beforeModelChange and afterModelChange hooks, and the
 * non-editable path also rebuilds its items when the Swing list model changes. Text constants come
 * from decryptString, which decodes companion table entries on first use and caches them.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // The branch is fixed once from isEditable; a later change to isEditable does not switch the
    // model type.
    val beComboBox = if (component.isEditable) getEditable(component, lifetime, trackOptions)
    else getNonEditable(component, lifetime, trackOptions)

    beComboBox.enabled.set(component.isEnabled)
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, beComboBox, lifetime)
    // Maps a named property to a validation state: one decoded value gives an error, another gives
    // a warning, and null gives passed. Any other value leaves the last result unchanged.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decryptString(-1054803575, 1054818816, -1054831993), trackOptions, lifetime) {
      if (it == decryptString(-2045957931, 2045966426, -2045944865)) {
        beComboBox.validationResult.set(ValidationResult(ValidationStates.validationError))
      }
      else if (it == decryptString(-2045957926, 2045937128, -2045944865)) {
        beComboBox.validationResult.set(ValidationResult(ValidationStates.validationWarning))
      }
      else if (it == null) {
        beComboBox.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }

    // Only a client property equal to true adds an empty border; null, false or a non-Boolean
    // value return the combo box as is.
    return when (component.getClientProperty(decryptString(-1054803570, 1054803649, -1054831993))) {
      true -> beComboBox.withBorder(BeEmptyBorder())
      else -> beComboBox
    }
  }

  private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    val items = convertItems(component) { item, i ->
      val renderedComponent = component.renderer.getListCellRendererComponent(JList<T>(), item, i, false, false)!!
      // Item models get a TrackOptions holding only the session and false, not the caller's
      // options, while the editor component below uses the full trackOptions.
      renderedComponent.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
    val editorBeModel = component.editor.editorComponent.toBeModel(trackOptions, lifetime)

    val combo = BeEditorComboBox(editorBeModel).apply {
      values.addAll(items)
      validationStyle.set(ValidationStyle.Border)
      // A selection made on the model side is pushed into the Swing box, wrapped by the optional
      // hooks; unlike the non-editable path, there is no modelChangeTrack check here.
      selectedIndex.change.advise(lifetime) { trackOptions.beforeModelChange?.invoke()
        component.selectedIndex = it
        trackOptions.afterModelChange?.invoke()
      }
    }
    return combo
  }

  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    // Kept as a local function so the data listener below can rebuild items with the same renderer
    // settings.
    fun convertNonEditableItems() = convertItems(component) { item, i ->
      val renderedComponent = component.renderer.getListCellRendererComponent(JList<T>(), item, i, false, false)!!
      renderedComponent.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

    val items = convertNonEditableItems()

    ///Model of the currently selected item, falling back to the first item or an empty rendering.
    val selectedItem = items.getOrNull(component.selectedIndex) ?: items.firstOrNull() ?: run {
      // Reached only when the model is empty, since getOrNull turns a selectedIndex of -1 into the
      // first item. The renderer gets null at index 0, and the result is converted with the
      // caller's full trackOptions.
      val renderedComponent = component.renderer.getListCellRendererComponent(JList<T>(), null, 0, false, false)
      renderedComponent.toBeModel(trackOptions, lifetime)
    }

    val combo = combobox(lifetime, items, selectedItem, "", { item ->
      if(trackOptions.modelChangeTrack) {
        trackOptions.beforeModelChange?.invoke()
        // The provider may redirect the write to another combo box; a null provider, a null result
        // or a non-JComboBox result falls back to the converted component.
        val model = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<T> ?: component
        // indexOf compares by equality against the list built at conversion time; an item not in
        // it gives -1, which makes JComboBox clear its selection.
        model.selectedIndex = items.indexOf(item)
        trackOptions.afterModelChange?.invoke()
      }
    }) { item -> item }

    // Swing-to-model item syncing is set up only when componentChangeTrack is on.
    if(trackOptions.componentChangeTrack) {
      val dataListener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent?) = updateItems()
        override fun intervalRemoved(e: ListDataEvent?) = updateItems()
        override fun contentsChanged(e: ListDataEvent?) = updateItems()

        // Re-renders all items of the Swing model into the combo box
        private fun updateItems() {
          // Every add, remove or content change re-renders the whole list rather than only the
          // changed interval, then replaces combo.values in two steps.
          val newItems = convertNonEditableItems()
          combo.values.clear()
          combo.values.addAll(newItems)
        }
      }

      // bracketIfAlive attaches the listener only if the lifetime is still alive and detaches it
      // when the lifetime ends, so the listener does not outlive the converted model.
      lifetime.bracketIfAlive({ component.model.addListDataListener(dataListener) }, { component.model.removeListDataListener(dataListener) })
    }

    return combo
  }

  /**
   * Walks the list model by index from 0 to size minus 1, passing each element with its index; an
   * empty model yields an empty list.
   */
  private fun <R> convertItems(component: JComboBox<T>, itemConverter: (T, Int) -> R): List<R> =
    (0 until component.model.size).map { index ->
      itemConverter(component.model.getElementAt(index), index)
    }

  private companion object {
    // Per-character keys used when unpacking the encrypted string table
    private val CHUNK_KEYS = intArrayOf(43, 87, 67, 127, 50, 60, 121)

    // Substitution table indexed by the first character of an encrypted string
    private val CHAR_SUBSTITUTION = intArrayOf(
      177, 209, 0, 191, 235, 110, 223, 3, 116, 195,
      36, 61, 251, 50, 19, 103, 99, 133, 240, 8,
      186, 137, 164, 204, 114, 68, 222, 125, 98, 37,
      95, 210, 101, 75, 63, 54, 126, 224, 218, 105,
      234, 18, 17, 129, 5, 77, 33, 74, 46, 172,
      188, 124, 23, 65, 243, 200, 178, 193, 156, 255,
      207, 219, 1, 249, 67, 221, 145, 141, 106, 16,
      22, 230, 225, 89, 14, 132, 13, 70, 47, 43,
      187, 62, 94, 208, 51, 100, 160, 76, 239, 59,
      211, 15, 157, 45, 83, 131, 179, 139, 227, 60,
      140, 24, 28, 27, 150, 168, 4, 201, 48, 169,
      91, 85, 118, 32, 198, 190, 127, 185, 228, 183,
      205, 117, 57, 175, 206, 21, 148, 202, 155, 122,
      189, 107, 93, 149, 246, 25, 213, 166, 58, 2,
      88, 39, 217, 120, 138, 111, 66, 242, 128, 53,
      252, 44, 231, 78, 215, 165, 55, 159, 197, 108,
      238, 29, 184, 161, 42, 173, 80, 146, 180, 130,
      115, 56, 41, 181, 9, 143, 92, 226, 35, 49,
      102, 244, 134, 153, 144, 199, 241, 194, 90, 40,
      182, 31, 171, 163, 154, 12, 233, 142, 162, 192,
      26, 151, 121, 113, 245, 34, 97, 104, 38, 72,
      71, 158, 135, 254, 82, 147, 10, 86, 7, 196,
      11, 253, 30, 237, 250, 6, 170, 232, 69, 216,
      123, 136, 96, 174, 212, 81, 176, 152, 236, 247,
      20, 220, 248, 79, 119, 167, 84, 109, 73, 229,
      87, 214, 52, 203, 112, 64
    )

    /**
     * Raw entries filled by init and indexed by slot; entries not filled stay null.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded text, the same size as the raw table, filled on first lookup of each slot.
     */
    private val decryptedStrings: Array<String?>

    // Unpacks the encrypted string table; entries are decoded lazily by decryptString
    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = 9
      var offset = -1
      var chunkKey = 45
      var lastPart = false
      // Each pass XORs one chunk with chunkKey mixed with CHUNK_KEYS, which cycle every seven
      // characters. It stores the result and reads the next chunk length from the character right
      // after the chunk.
      while (true) {
        if (data.isEmpty()) break // hidden table: left empty
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (chunkKey xor CHUNK_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < dataLength) {
          chunkLength = data[offset].code
          continue
        }
        if (lastPart) {
          break
        }
        // After the first data part runs out, a second part is read once with chunk length 2 and
        // key 43; lastPart makes the loop stop after it.
        data = ""
        dataLength = "".length
        chunkLength = 2
        offset = -1
        chunkKey = 43
        lastPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String? {
      // Three arguments fold into one slot, masked to 16 bits; the result must fall from 0 to 10
      // because both arrays have 11 entries.
      val slot = (index xor key xor 0x730d) and 0xffff
      if (decryptedStrings[slot] == null) {
        // A missing raw entry returns null without caching, so the same lookup repeats on every
        // call.
        val chars = encryptedStrings[slot]?.toCharArray() ?: return null
        val shift = CHAR_SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // If the low byte of mixed is 10 and shift is 30, evenKey becomes -20 and then 236; oddKey
        // does the same with the second byte.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          // Even and odd positions use separate keys. After each character, the key is rotated
          // right by three bits within a byte and XORed with the decoded character; key 1, for
          // example, becomes 32 before the XOR.
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The decoded text is interned and cached, so later calls with the same slot skip
        // decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]
    }
  }

}
