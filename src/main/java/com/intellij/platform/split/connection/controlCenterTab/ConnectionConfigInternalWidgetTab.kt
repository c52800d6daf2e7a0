/*
 * Builds a control-center tab for viewing and tuning connection settings. It shows an enable
 * checkbox with a reset link, collapsible panels for ping timings and for transport and wire
 * state, and one editable row per numeric configuration property. getControl creates the model for
 * the given lifetime and keeps it in _model while that lifetime is alive; the panel builders read
 * it through the model getter, so they must run inside getControl after the bracket has opened.
 * Visibility of the grids and of the reset link follows model properties through advise and
 * subscribeOnChange, all bound to the same lifetime. Subclasses supply the model, the two drop
 * actions and any extra panels, and visible text comes from a string table in the companion that
 * is decoded on first use.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses implement getModel, dropTransport and dropWire, and may override addAdditionalPanels
 * to add rows below the configuration panel.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Non-null only between the opening and the termination of the lifetime passed to getControl;
   * null before the first getControl call.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Reading this outside that window makes checkNotNull throw IllegalStateException, with a
   * message taken from the string table.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() {
      return checkNotNull(_model) { decryptString(-2147188740 + -39590, 2147188740 + 50642, 15193447066857L.toInt()).toString() }
    }

  // names of the state properties that are ignored when checking whether the configuration differs from defaults
  private val propertiesExpandState = arrayOf(
    decryptString(2061337890 - 2234, -2061337890 - -6737, 59092221392351L.toInt()),
    decryptString(2061337890 - 2233, 2061337890 - 22338, 59092221392351L.toInt()),
    decryptString(2061337890 - 2232, 2061337890 - 32466, 59092221392351L.toInt()),
    decryptString(2061337890 - 2231, -2061337890 - -10021, 59092221392351L.toInt())
  )

  /**
   * Delegates to the application-level ConnectionConfigurationWidgetService. A missing service is
   * a hard error, not false: the exception message names the service class, its class loader and
   * the current ClientId.
   */
  override fun isAvailable(project: Project): Boolean {
    // One key is shared by the three message pieces decoded below.
    val key = 42740871434994L.toInt()
    val serviceClass = ConnectionConfigurationWidgetService::class.java
    // getService returns null when no such service is registered, which leads to the throw.
    val service = ApplicationManager.getApplication().getService(serviceClass)
      ?: throw RuntimeException(
        decryptString(1651875210 - 586, -1651875210 - -4342, key) + serviceClass.name +
        decryptString(1651875210 - 583, 1651875210 + 10209, key) + serviceClass.classLoader +
        decryptString(1651875210 - 584, 1651875210 + 6681, key) + ClientId.currentOrNull + ")"
      )
    return service.isAvailable()
  }

  /**
   * Order matters: the bracket must open before any panel builder runs, because each builder reads
   * model.
   */
  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // bracketIfAlive runs the first block now if the lifetime is alive, and the second block when
    // the lifetime terminates.
    lifetime.bracketIfAlive(
      {
        val newModel: ConnectionConfigInternalWidgetModel = getModel(lifetime, project)
        // Both subscriptions are bound to the same lifetime, so they stop when the tab is
        // disposed.
        newModel.subscribeOnProxyState(lifetime)
        newModel.startWireStatsUpdater(lifetime)

        // The model is published only after its subscriptions are running.
        _model = newModel
      }, {
        // Clearing the field makes any later access fail loudly instead of reaching a model whose
        // lifetime has ended.
        _model = null
      }
    )

    return scrollablePanel(BeScrollbarPolicy.VERTICAL) {
      // The toggle row is outside the switched grids, so it stays visible in both states.
      val enabledGrid = verticalGrid {
        enableTogglePanel(lifetime)
      }

      // When configuration unavailable
      val disabledGrid = verticalGrid {
        disabledTextPanel()
      }

      // When configuration available
      val gridBuilder = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)

        // Called inside the main grid's builder, so extra rows appear after the configuration
        // panel and are hidden along with it.
        addAdditionalPanels(this, lifetime, project)
      }

      // advise also fires once with the current value. A null value counts as disabled: the
      // disabled text is shown and the main grid is hidden.
      model.enabledProperty.advise(lifetime) { enable ->
        disabledGrid.setVisibility(enable != true)
        gridBuilder.setVisibility(enable == true)
      }

      // All three grids are always built; only their visibility changes.
      verticalGrid {
        row { enabledGrid }
        row { disabledGrid }
        row { gridBuilder }
      }.withMargin(15, 20, 20, 20)
    }
  }

  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

  /**
   * Called once per getControl; the returned model becomes the tab's model for that lifetime.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  /**
   * Invoked when the button in the transport row is clicked.
   */
  abstract fun dropTransport(project: Project)

  /**
   * Invoked when the button in the wire row is clicked.
   */
  abstract fun dropWire(project: Project)

  /**
   * Puts the enable checkbox, bound both ways to enabledProperty, and the reset link in one row.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(-1108983270 - -65476, -1108852200 + -49689, 39409510991984L.toInt())) {
        // newRowChild opens the row, and the existingRowChild calls that follow place their
        // controls beside it.
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
          checkbox(
            PlatformSplitBundle.message(decryptString(-1243854300 + -43130, -1243854300 + -33898, 74645287708679L.toInt())),
            model.enabledProperty,
            lifetime
          )
        }

        existingRowChild(BeSizingType.Fit, 1, 0, false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * True when the service is enabled and at least one state property whose name is not listed in
   * propertiesExpandState differs from its default. For example, if the only changed property is
   * one named in that array, the filter drops it, every remaining property equals its default, and
   * the result is false.
   */
  private fun requireReset(): Boolean {
    val key = 85323798011487L.toInt()
    val serviceClass = ConnectionConfigurationWidgetService::class.java
    val service = ApplicationManager.getApplication().getService(serviceClass)
      ?: throw RuntimeException(
        decryptString(-22281900 - 10607, 22281900 + 1379, key) + serviceClass.name +
        decryptString(-22281900 - 10606, -22281900 - 5614, key) + serviceClass.classLoader +
        decryptString(-22281900 - 10605, -22281900 - 4226, key) + ClientId.currentOrNull + ")"
      )
    // The && short-circuits, so with the service disabled componentState is never read.
    return service.isEnabled() && !model.componentState.isEqualToDefault { property -> property.name !in propertiesExpandState }
  }

  /**
   * Applies the filter first; if nothing survives it, all returns true on the empty list. The
   * default filter keeps every property.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean =
    __getProperties().filter(filter).all { it.isEqualToDefault() }

  /**
   * The link's visibility is recomputed from requireReset whenever any input it depends on
   * changes.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val resetButton = link(
      PlatformSplitBundle.message(decryptString(887999250 - 32044, -887999250 - -39497, 80467100255296L.toInt())),
      lifetime
    ) { model.resetConfiguration() }

    // While the feature is disabled the link is hidden, whatever the state holds.
    model.enabledProperty.advise(lifetime) { enable ->
      resetButton.setVisibility(if (enable == true) requireReset() else false)
    }

    // An empty delay text forces the link visible even when the stored state matches its defaults,
    // e.g. after the user clears the direct ping delay field.
    model.delayPingDirectProperty.subscribeOnChange(lifetime) { durationEntry ->
      resetButton.setVisibility(durationEntry.value.isEmpty() || requireReset())
    }
    model.delayPingUiProperty.subscribeOnChange(lifetime) { durationEntry ->
      resetButton.setVisibility(durationEntry.value.isEmpty() || requireReset())
    }
    // Every configuration property triggers a recomputation on change.
    model.connectionConfigProperties.forEach {
      it.subscribeOnChange(lifetime) {
        resetButton.setVisibility(requireReset())
      }
    }

    // Sets the initial visibility before any change arrives.
    resetButton.setVisibility(requireReset())

    return resetButton
  }

  /**
   * The panel's initial expanded state comes from componentState.pingPanelExpanded and is written
   * back on every toggle, so the next build opens it the same way.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      val key = 128921940446906L.toInt()
      // One ping row per PingKind, DIRECT first and then UI.
      inCollapsiblePanel(verticalGrid(decryptString(-92928630 - -49571, -92928630 - -54327, key)) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }, PlatformSplitBundle.message(decryptString(-92928630 - -49570, 92928630 - 49237, key)), model.componentState.pingPanelExpanded).apply {
        isExpanded().advise(lifetime) { value -> model.componentState.pingPanelExpanded = value }
      }
    }
  }

  /**
   * Lays out one row: kind label, live ping value, a caption, the delay text box with its
   * validation rule, and the unit combobox.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, kind: PingKind) {
    val pings = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }
    val delay = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }

    // Stored delay text that does not parse as a Long is cleared before binding. For example,
    // "abc" becomes "" while "100" is kept.
    if (delay.value.value.toLongOrNull() == null) delay.value.set("")

    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(kind.description).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      // The label is bound to the pings property and updates live; monospace and a minimum width
      // of 50 keep the value column steady.
      label(pings, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(50)
        .withMargin(left = 20)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(181269810 + 3183, -181269810 - 11641, 123785433712692L.toInt())))
        .withMargin(left = 25)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      textBox(delay.value, lifetime)
        .withValidationRule(lifetime, ConnectionConfigInternalWidgetTabCreatePingRowClosure4x1(this@ConnectionConfigInternalWidgetTab))
        .withMargin(left = 5)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      // delay has the type ConnectionConfigDurationProperty, so the combobox edits its unit.
      durationUnitComboBox(lifetime, delay)
    }
  }

  /**
   * Same shape as pingPanel, using the connectionStatePanelExpanded flag.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val key = 89801472157426L.toInt()
      inCollapsiblePanel(verticalGrid(decryptString(-1999079640 - -47166, -1999079640 - -49589, key)) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }, PlatformSplitBundle.message(decryptString(-1999079640 - -47161, 1999079640 - 57990, key)), model.componentState.connectionStatePanelExpanded).apply {
        isExpanded().advise(lifetime) { value -> model.componentState.connectionStatePanelExpanded = value }
      }
    }
  }

  /**
   * One row with a caption, the transport speed text and a button that calls dropTransport.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(1201518690 + 1147, 1201518690 + 15431, 132758640637263L.toInt()))).withSubItemMargin()
    }

    // Fill lets this cell take the remaining width, while the other cells only fit their content.
    existingRowChild(BeSizingType.Fill, 1, 0, false) {
      label(model.transportSpeedStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      button(
        PlatformSplitBundle.message(decryptString(-239727030 - -50115, -239727030 - -41960, 9942609615772L.toInt())),
        lifetime
      ) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Same layout as transportPanel, for the wire connection state and dropWire.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(679466880 - 37015, 679466880 - 42883, 71958561509241L.toInt()))).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      label(model.wireConnectionStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      button(
        PlatformSplitBundle.message(decryptString(-1834980000 - 27979, -1834980000 - -4252, 57108345129354L.toInt())),
        lifetime
      ) {
        dropWire(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Shares its name with the SpanGridBuilder overload below; the call inside
   * connectionControlPanel resolves to that overload because its receiver is a SpanGridBuilder.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      val key = 97405377081564L.toInt()
      inCollapsiblePanel(verticalGrid(decryptString(-186250470 - -28200, 186250470 - 19333, key)) {
        connectionControlPanel(lifetime)
      }, PlatformSplitBundle.message(decryptString(-186250470 - -28199, 186250470 - 9979, key)), model.componentState.connectionConfigPanelExpanded).apply {
        isExpanded().advise(lifetime) { value -> model.componentState.connectionConfigPanelExpanded = value }
      }
    }
  }

  /**
   * Only delegates to the SpanGridBuilder overload of connectionConfigPanel.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * One row per property, in the order of connectionConfigProperties.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    model.connectionConfigProperties.forEach { addConnectionConfigProperty(lifetime, it) }
  }

  /**
   * Builds a caption, a text box bound to the property's value, and either a unit combobox or a
   * fixed suffix label.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, connectionConfigProperty: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(connectionConfigProperty.name).withSubItemMargin()
    }
    // Same rule as for ping delays: text that is not a Long is cleared to "" before the text box
    // is bound to it.
    if (connectionConfigProperty.value.value.toLongOrNull() == null) connectionConfigProperty.value.set("")

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      textBox(connectionConfigProperty.value, lifetime)
        .withValidationRule(lifetime, ConnectionConfigInternalWidgetTabAddConnectionConfigPropertyClosure2x1(this@ConnectionConfigInternalWidgetTab))
        .withMargin(left = 10)
    }

    // A duration property gets the unit combobox. An int property gets a label over a new Property
    // holding the suffix as it is now, so later suffix changes are not shown. Any other subtype
    // makes error throw IllegalStateException, so a new subtype needs its own branch here.
    val control = when (connectionConfigProperty) {
      is ConnectionConfigDurationProperty -> durationUnitComboBox(lifetime, connectionConfigProperty)
      is ConnectionConfigIntProperty -> label(Property(connectionConfigProperty.suffix), lifetime)
      else -> error(decryptString(-154400460 - 20463, -154400460 - 29745, 128720015438048L.toInt()).toString())
    }
    // The control is created before the cell is added and only receives its margin here.
    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      control.withMargin(left = 5)
    }
  }

  /**
   * Examples: "abc" fails the first check; "3000000000" overflows Int, so toIntOrNull returns null
   * and it also fails the first check; "-5" fails the second check; "0" passes.
   */
  internal fun intValueTextBoxValidationRule(valueString: String) = when {
    valueString.toIntOrNull() == null -> ValidationCheckResult(decryptString(-758764230 - 24024, -758764230 - 18741, 28818471765702L.toInt()))
    valueString.toInt() < 0 -> ValidationCheckResult(decryptString(-758764230 - 24021, -758764230 - 27520, 28818471765702L.toInt()))
    else -> ValidationCheckResult(state = ValidationStates.validationPassed)
  }

  /**
   * Binds the combobox to the property's unit, offers durationUnitValues as the choices, shows
   * each choice through shorten, and caps the width at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, connectionConfigProperty: ConnectionConfigDurationProperty) = combobox(
    connectionConfigProperty.unit,
    lifetime,
    ConnectionConfigInternalWidgetModel.durationUnitValues,
  ) { unit -> label(unit.shorten()) }
    .withMargin(left = 5).withMaxSize(150)

  // Utility to place text boxes, buttons, etc. under panel ones just a bit to face nested structure
  protected fun BeControl.withSubItemMargin() = withMargin(left = SUB_ITEM_MARGIN_LEFT)

  /**
   * MILLISECONDS gets a text from the string table; every other unit shows its enum name, e.g.
   * SECONDS as "SECONDS".
   */
  @NlsSafe
  private fun DurationUnit.shorten() =
    if (this == DurationUnit.MILLISECONDS) decryptString(-1678351350 - -42095, -1678351350 - -46714, 114506444767704L.toInt()) else name

  /**
   * A single label row, indented by 27 compared with 20 for sub-items.
   */
  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(-1135983690 - 20501, -1135983690 + -37253, 130720488618507L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Holds layout constants and the string table, shared by all instances.
   */
  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    /**
     * Filled by init with 44 slots; a slot that is never filled stays null.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache with the same size; a slot is set the first time decryptString succeeds for its index.
     */
    private val decryptedStrings: Array<String?>

    init {
      // unpack the length-prefixed string table; the first part uses seed 85, the second seed 8
      val strings = arrayOfNulls<String>(44)
      // Next free slot in strings.
      var count = 0
      var packed = ""
      // Length of the first chunk; the length of each later chunk is read from the character just
      // before it.
      var chunkLength = 17
      // Starts at -1 because every pass increments it first, which moves it past the length
      // character (or onto index 0 for the first chunk).
      var position = -1
      var seed = 85
      var secondPart = false
      while (packed.isNotEmpty()) { // hidden table: left empty
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        var charIndex = 0
        do {
          // The mask cycles through seven values by character index and is combined with the
          // current seed.
          val mask = when (charIndex % 7) {
            0 -> 2
            1 -> 104
            2 -> 49
            3 -> 105
            4 -> 62
            5 -> 120
            else -> 88
          }
          chars[charIndex] = (chars[charIndex].code xor (seed xor mask)).toChar()
          charIndex++
        } while (charIndex < chars.size)
        // Each unpacked chunk is interned and stored in the next slot.
        strings[count++] = String(chars).intern()
        position += chunkLength
        // If text remains, the character at position gives the length of the next chunk.
        if (position < packed.length) {
          chunkLength = packed[position].code
          continue
        }
        // After the second part runs out the loop stops; otherwise it switches to the second part
        // with seed 8 and a first chunk length of 'I'.code, which is 73.
        if (secondPart) break
        packed = ""
        chunkLength = 'I'.code
        position = -1
        seed = 8
        secondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(44)
    }

    // decodes an entry of the string table on first use and caches it
    private fun decryptString(selector: Int, salt: Int, key: Int): String? {
      // Only the low 16 bits are kept, and the result must lie in 0..43, otherwise the array
      // access throws ArrayIndexOutOfBoundsException.
      val index = (selector xor key xor 0x9b7) and 0xffff
      if (decryptedStrings[index] == null) {
        // An empty slot returns null without caching, so later calls try again.
        val chars = encryptedStrings[index]?.toCharArray() ?: return null
        // The shift is chosen from the low byte of the first character; byte 255 falls to the else
        // branch.
        val shift = when (chars[0].code and 0xff) {
          0 -> 133
          1 -> 231
          2 -> 185
          3 -> 62
          4 -> 146
          5 -> 149
          6 -> 61
          7 -> 126
          8 -> 176
          9 -> 68
          10 -> 192
          11 -> 25
          12 -> 204
          13 -> 8
          14 -> 137
          15 -> 139
          16 -> 2
          17 -> 206
          18 -> 169
          19 -> 21
          20 -> 101
          21 -> 152
          22 -> 174
          23 -> 93
          24 -> 89
          25 -> 110
          26 -> 70
          27 -> 255
          28 -> 5
          29 -> 119
          30 -> 217
          31 -> 49
          32 -> 234
          33 -> 48
          34 -> 221
          35 -> 45
          36 -> 3
          37 -> 222
          38 -> 33
          39 -> 193
          40 -> 34
          41 -> 161
          42 -> 167
          43 -> 213
          44 -> 166
          45 -> 184
          46 -> 116
          47 -> 179
          48 -> 135
          49 -> 102
          50 -> 32
          51 -> 159
          52 -> 145
          53 -> 83
          54 -> 15
          55 -> 60
          56 -> 118
          57 -> 182
          58 -> 54
          59 -> 203
          60 -> 36
          61 -> 197
          62 -> 172
          63 -> 78
          64 -> 190
          65 -> 170
          66 -> 140
          67 -> 52
          68 -> 237
          69 -> 216
          70 -> 4
          71 -> 250
          72 -> 12
          73 -> 227
          74 -> 195
          75 -> 121
          76 -> 19
          77 -> 1
          78 -> 173
          79 -> 236
          80 -> 215
          81 -> 81
          82 -> 251
          83 -> 9
          84 -> 219
          85 -> 194
          86 -> 63
          87 -> 125
          88 -> 14
          89 -> 6
          90 -> 239
          91 -> 128
          92 -> 112
          93 -> 20
          94 -> 209
          95 -> 210
          96 -> 120
          97 -> 11
          98 -> 229
          99 -> 202
          100 -> 39
          101 -> 178
          102 -> 228
          103 -> 148
          104 -> 147
          105 -> 27
          106 -> 80
          107 -> 164
          108 -> 82
          109 -> 241
          110 -> 131
          111 -> 154
          112 -> 233
          113 -> 40
          114 -> 95
          115 -> 66
          116 -> 156
          117 -> 205
          118 -> 46
          119 -> 129
          120 -> 254
          121 -> 238
          122 -> 99
          123 -> 73
          124 -> 181
          125 -> 88
          126 -> 160
          127 -> 42
          128 -> 0
          129 -> 22
          130 -> 87
          131 -> 230
          132 -> 240
          133 -> 138
          134 -> 23
          135 -> 115
          136 -> 247
          137 -> 85
          138 -> 31
          139 -> 47
          140 -> 225
          141 -> 165
          142 -> 113
          143 -> 175
          144 -> 98
          145 -> 163
          146 -> 122
          147 -> 224
          148 -> 69
          149 -> 50
          150 -> 76
          151 -> 177
          152 -> 55
          153 -> 183
          154 -> 199
          155 -> 180
          156 -> 35
          157 -> 201
          158 -> 28
          159 -> 86
          160 -> 72
          161 -> 245
          162 -> 103
          163 -> 123
          164 -> 84
          165 -> 30
          166 -> 41
          167 -> 16
          168 -> 67
          169 -> 157
          170 -> 214
          171 -> 208
          172 -> 13
          173 -> 150
          174 -> 143
          175 -> 24
          176 -> 132
          177 -> 136
          178 -> 235
          179 -> 79
          180 -> 232
          181 -> 111
          182 -> 246
          183 -> 104
          184 -> 171
          185 -> 96
          186 -> 162
          187 -> 207
          188 -> 107
          189 -> 74
          190 -> 211
          191 -> 124
          192 -> 253
          193 -> 142
          194 -> 134
          195 -> 249
          196 -> 44
          197 -> 43
          198 -> 77
          199 -> 114
          200 -> 7
          201 -> 191
          202 -> 18
          203 -> 242
          204 -> 64
          205 -> 65
          206 -> 17
          207 -> 155
          208 -> 144
          209 -> 94
          210 -> 198
          211 -> 71
          212 -> 59
          213 -> 75
          214 -> 223
          215 -> 10
          216 -> 56
          217 -> 168
          218 -> 108
          219 -> 117
          220 -> 97
          221 -> 158
          222 -> 226
          223 -> 51
          224 -> 105
          225 -> 218
          226 -> 130
          227 -> 187
          228 -> 151
          229 -> 90
          230 -> 153
          231 -> 220
          232 -> 92
          233 -> 212
          234 -> 57
          235 -> 38
          236 -> 109
          237 -> 244
          238 -> 58
          239 -> 141
          240 -> 248
          241 -> 188
          242 -> 29
          243 -> 106
          244 -> 243
          245 -> 26
          246 -> 252
          247 -> 186
          248 -> 189
          249 -> 127
          250 -> 196
          251 -> 100
          252 -> 53
          253 -> 37
          254 -> 91
          else -> 200
        }
        // Each key byte is reduced by shift and wrapped into 0..255. For example, a low byte of 10
        // with a shift of 40 gives 10 - 40 + 256 = 226.
        val mixed = salt xor key
        var low = (mixed and 0xff) - shift
        if (low < 0) {
          low += 256
        }
        var high = ((mixed and 0xffff) ushr 8) - shift
        if (high < 0) {
          high += 256
        }
        // Even positions use the low running key and odd positions the high one. After each
        // character its key is rotated right by 3 within 8 bits and XORed with the decoded
        // character: a key of 0x01 rotates to 0x20. So each character depends on all earlier
        // characters of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached, so later calls for this index skip decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]
    }
  }
}
