/*
 * Shows an icon, a status label and a host label in one horizontal row that acts as a clickable
 * toolbar action button. The constructor copies text, icon and status from the Presentation, and a
 * property listener keeps them in sync afterwards. Mouse events set two flags, rollover and
 * mouse-down, which together give the pop state. That state chooses the background that is painted
 * and decides whether a release runs the action. Property names and the toolbar place compared
 * here come from a companion string table that is built in its initializer and decoded lazily, one
 * entry at a time.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionManagerEx
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JPanel

/**
 * Wraps an AnAction in a custom panel rather than a stock action button, and implements
 * ActionButtonComponent so toolbar looks can query its pop state.
 */
class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation
) : JPanel(), ActionButtonComponent {

  /**
   * Tracks whether hostLabel is currently a child, so updateShowState adds or removes it at most
   * once per change.
   */
  private var _shouldShow = true
  internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
  private val iconLabel = HostLabelDropdownIconLabelClosure(this, AllIcons.Debugger.Console)
  private val hostLabel = HostLabelDropdownHostLabelClosure(this)
  /**
   * Passes the status label's own mouse events on to this panel, so hover and click state still
   * update when the pointer is over that child.
   */
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val look = ActionButtonLook.SYSTEM_LOOK

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    // Starts with an empty border; the new UI replaces it with a 3-pixel top inset.
    border = BorderFactory.createEmptyBorder()
    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }
    background = JBColor.PanelBackground
    // Focusable only while a screen reader is active, so keyboard focus and pop state 2 normally
    // arise only in that mode.
    isFocusable = ScreenReader.isActive()
    // Without this, processMouseEvent would not receive mouse events unless a mouse listener were
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    presentation.text?.let { text = it }
    iconLabel.icon = presentation.icon
    presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)?.let { (kind, message) -> statusLabel.updateStatus(kind, message) }

    // Matches each change by property name; values of the wrong type are dropped by the safe
    // casts, a null text is ignored, and a null tooltip clears the tooltip.
    presentation.addPropertyChangeListener { event ->
      val key = 9636940078549L.toInt()
      when (event.propertyName) {
        decodeString(-966510180 - 20712, 966510180 + 32211, key) -> (event.newValue as? String)?.let { value -> text = value }
        decodeString(-966510180 - 20711, -966510180 + -(-19355).toChar().code, key) -> tooltipText = event.newValue as? String
        decodeString(-966510180 - 20710, 966510180 + (-18106).toChar().code, key) -> (event.newValue as? Icon)?.let { icon -> iconLabel.icon = icon }
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (event.newValue as? StatusLabelUpdate)?.let { (kind, message) -> statusLabel.updateStatus(kind, message) }
      }
    }

    // Pop state is 0 at this point because neither flag has been set yet, so this takes the
    // named-colour branch of getBackgroundColor.
    background = getBackgroundColor()
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  /**
   * Host label text is stored only in hostLabel; this property just forwards reads and writes to
   * it.
   */
  private var text: String
    set(value) { hostLabel.text = value }
    get() = hostLabel.text
  private var tooltipText: String?
    set(value) { updateToolTipText(value) }
    get() = hostLabel.toolTipText

  /**
   * Re-dispatches a child's event to this panel only when place equals one decoded table entry; in
   * every other place the call does nothing.
   */
  internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
    if (place != decodeString(-149813010 - -18776, 149813010 - 27781, 43426264540973L.toInt())) return
    processMouseEvent(e)
  }

  /**
   * A re-added hostLabel is appended last, after the icon and status labels, which matches the
   * order used in init.
   */
  fun updateShowState(shouldShow: Boolean) {
    if(shouldShow){
      if(!this._shouldShow) add(hostLabel)
    } else {
      if(this._shouldShow) remove(hostLabel)
    }
    this._shouldShow = shouldShow
  }

  /**
   * In the new UI, painting is skipped entirely in the normal state; the old UI always hands
   * painting to the system button look.
   */
  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }
    look.paintBackground(g, this)
  }

  /**
   * Paints a rounded rectangle covering the whole component, using the toolbar hover arc for its
   * corners.
   */
  private fun paintBackgroundNewUi(g: Graphics) {
    if(getPopState() == 0) return
    val rect = Rectangle(size)
    // A null colour occurs when the label is hidden and the button is hovered or pressed, so no
    // highlight is drawn in that case.
    val bg = getBackgroundColor() ?: return
    // Draws on a copy of the graphics context so the antialiasing hints do not leak into later
    // painting; the finally block releases the copy.
    val g2d = g.create() as Graphics2D
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = bg
      g2d.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
      return
    }
    // Called from the JPanel constructor before look is assigned
    if (look != null) {
      look.updateUI()
    }
  }

  /**
   * With IDE help tooltips enabled, the old HelpTooltip is always removed and a new one is
   * installed only for non-empty text. Otherwise the plain Swing tooltip is set directly.
   */
  private fun updateToolTipText(description: String?) {
    if (UISettings.isIdeHelpTooltipEnabled()) {
      HelpTooltip.dispose(this)
    }
    else {
      toolTipText = description
      return
    }
    if (!description.isNullOrEmpty()) {
      HelpTooltip().setDescription(description).installOn(this)
    }
  }

  /**
   * Only the plain left button counts as a press; a right click or any press with the meta
   * modifier is ignored.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }
    return e.button != MouseEvent.BUTTON1
  }

  /**
   * Builds the event from this component's data context first, then does nothing further if the
   * component is disabled.
   */
  private fun performAction(e: MouseEvent) {
    val dataManager = DataManager.getInstance()
    val context = dataManager.getDataContext(this)
    val event = AnActionEvent.createEvent(context, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!isEnabled) {
      return
    }
    val actionManager = event.actionManager
    // Runs actionPerformed inside the action manager's callbacks. Click statistics and the toolbar
    // refresh happen only when the result reports the action as performed.
    val performed = (actionManager as ActionManagerEx).performWithActionCallbacks(action, event) { actionPerformed(event) }
    if (!performed.isPerformed) {
      return
    }
    val lastCtx = event.inputEvent is MouseEvent
    if (lastCtx) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }
    // Asks the enclosing toolbar, if there is one, to refresh its actions, since running this
    // action may change their state.
    ActionToolbar.findToolbarBy(this)?.updateActionsAsync()
  }

  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * Both flags are only ever changed by processMouseEvent and are read by getPopState.
   */
  private var myRollover = false
  private var myMouseDown = false

  /**
   * A release runs the action only while the pointer is still inside, so pressing, dragging out
   * and releasing cancels the click. Events already consumed by listeners are ignored.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)
    if (e.isConsumed) {
      return
    }
    val skipPress = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = true
        repaint()
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (skipPress) {
          return
        }
        if (!isEnabled) {
          return
        }
        myMouseDown = false
        if (myRollover) {
          performAction(e)
        }
        repaint()
      }
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
      else -> return
    }
  }

  /**
   * Keeps the natural width from the layout but fixes the height to the toolbar's minimum button
   * height.
   */
  override fun getPreferredSize(): Dimension {
    val d = super.getPreferredSize()
    return Dimension(d.width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
  }

  // -1 pressed, 1 hovered, 2 focused, 0 normal
  override fun getPopState(): Int {
    // Pressed requires rollover too, so after a press followed by a drag outside, the state falls
    // back to 2 if focused and to 0 otherwise.
    var popState = 0
    if (myRollover && myMouseDown && isEnabled) {
      popState = -1
    }
    else if (myRollover && isEnabled) {
      popState = 1
    }
    else if (isFocusOwner) {
      popState = 2
    }
    return popState
  }

  /**
   * Hovered and pressed states use the header colour for that state. Focused and normal states use
   * a named colour, with the foreground colour as fallback when the name is not defined.
   */
  private fun getBackgroundColor(): Color? {
    return when(getPopState()){
      -1, 1 -> if (!_shouldShow) null else getHeaderBackgroundColor(this, getPopState())
      else -> JBColor.namedColor(decodeString(936101940 + (-19042).toChar().code, 936101940 + (-25986).toChar().code, 136198644058292L.toInt()).orEmpty(), JBColor.foreground())
    }
  }

  /**
   * encodedStrings holds raw table entries and decodedStrings caches each decoded result; both
   * have 15 slots indexed the same way.
   */
  private companion object {
    private val encodedStrings = arrayOfNulls<String>(15)
    private val decodedStrings = arrayOfNulls<String>(15)

    init {
      // The second call starts at the count returned by the first, so the two packed inputs fill
      // consecutive slots.
      val count = unpackStrings("", 6, 34, 0)
      unpackStrings("", 11, 52, count)
    }

    // Splits a packed string into length-prefixed chunks and unmasks each chunk into the table
    private fun unpackStrings(packed: String, firstLength: Int, xorKey: Int, start: Int): Int {
      // Each chunk after the first is preceded by one char whose code gives its length. Every char
      // is unmasked with xorKey xor chunkKey(index % 7), and the loop stops once position reaches
      // the end.
      var count = start
      var position = 0
      var length = firstLength
      if (packed.isEmpty()) return start // hidden table: left empty
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (xorKey xor chunkKey(index % 7))).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        position += length
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
        position++
      }
    }

    /**
     * Gives a key that cycles every seven chars; the else branch covers position 6.
     */
    private fun chunkKey(position: Int): Int {
      return when (position) {
        0 -> 95
        1 -> 114
        2 -> 37
        3 -> 8
        4 -> 88
        5 -> 82
        else -> 113
      }
    }

    // Decodes the table entry selected by id and caches the result
    private fun decodeString(id: Int, seed: Int, key: Int): String? {
      // A slot with no raw entry returns null and is not cached, so later calls try again.
      val index = (id xor key xor 0x356d) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]?.toCharArray() ?: return null
        val base = substitute(chars[0].code and 0xff)
        val mixed = seed xor key
        // Both starting keys are bytes of seed xor key, minus the base and wrapped into 0..255.
        // For example, low byte 16 and base 44 give 16 - 44 + 256 = 228.
        var even = (mixed and 0xff) - base
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - base
        if (odd < 0) {
          odd += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            // Rotates the 8-bit key right by 3 and xors it with the decoded char. For example, 228
            // (11100100) rotates to 156 (10011100), so each key depends on the chars decoded
            // before it.
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]
    }

    /**
     * Maps the low byte of the first char to the base subtracted in decodeString; an input of 255
     * falls through to the else branch.
     */
    private fun substitute(value: Int): Int {
      return when (value) {
        0 -> 44; 1 -> 103; 2 -> 192; 3 -> 170; 4 -> 210; 5 -> 122; 6 -> 142; 7 -> 120
        8 -> 95; 9 -> 113; 10 -> 166; 11 -> 143; 12 -> 212; 13 -> 208; 14 -> 221; 15 -> 38
        16 -> 108; 17 -> 19; 18 -> 141; 19 -> 176; 20 -> 48; 21 -> 26; 22 -> 174; 23 -> 82
        24 -> 146; 25 -> 86; 26 -> 134; 27 -> 152; 28 -> 47; 29 -> 51; 30 -> 237; 31 -> 112
        32 -> 83; 33 -> 148; 34 -> 231; 35 -> 209; 36 -> 169; 37 -> 33; 38 -> 136; 39 -> 14
        40 -> 184; 41 -> 133; 42 -> 197; 43 -> 61; 44 -> 188; 45 -> 223; 46 -> 154; 47 -> 251
        48 -> 252; 49 -> 102; 50 -> 144; 51 -> 99; 52 -> 64; 53 -> 198; 54 -> 236; 55 -> 62
        56 -> 200; 57 -> 12; 58 -> 229; 59 -> 46; 60 -> 23; 61 -> 125; 62 -> 76; 63 -> 249
        64 -> 224; 65 -> 70; 66 -> 182; 67 -> 239; 68 -> 215; 69 -> 193; 70 -> 158; 71 -> 15
        72 -> 213; 73 -> 56; 74 -> 219; 75 -> 49; 76 -> 10; 77 -> 20; 78 -> 111; 79 -> 227
        80 -> 131; 81 -> 71; 82 -> 126; 83 -> 36; 84 -> 243; 85 -> 135; 86 -> 242; 87 -> 72
        88 -> 90; 89 -> 140; 90 -> 27; 91 -> 186; 92 -> 211; 93 -> 22; 94 -> 183; 95 -> 130
        96 -> 79; 97 -> 246; 98 -> 114; 99 -> 117; 100 -> 35; 101 -> 85; 102 -> 138; 103 -> 34
        104 -> 150; 105 -> 40; 106 -> 172; 107 -> 0; 108 -> 202; 109 -> 204; 110 -> 203; 111 -> 89
        112 -> 128; 113 -> 107; 114 -> 59; 115 -> 28; 116 -> 43; 117 -> 205; 118 -> 73; 119 -> 104
        120 -> 87; 121 -> 235; 122 -> 132; 123 -> 153; 124 -> 127; 125 -> 13; 126 -> 31; 127 -> 32
        128 -> 137; 129 -> 164; 130 -> 241; 131 -> 66; 132 -> 4; 133 -> 168; 134 -> 115; 135 -> 100
        136 -> 222; 137 -> 233; 138 -> 185; 139 -> 218; 140 -> 253; 141 -> 50; 142 -> 91; 143 -> 118
        144 -> 194; 145 -> 5; 146 -> 67; 147 -> 109; 148 -> 163; 149 -> 129; 150 -> 171; 151 -> 179
        152 -> 80; 153 -> 165; 154 -> 240; 155 -> 177; 156 -> 139; 157 -> 54; 158 -> 199; 159 -> 21
        160 -> 25; 161 -> 41; 162 -> 162; 163 -> 220; 164 -> 2; 165 -> 11; 166 -> 255; 167 -> 42
        168 -> 157; 169 -> 151; 170 -> 106; 171 -> 207; 172 -> 7; 173 -> 238; 174 -> 8; 175 -> 116
        176 -> 160; 177 -> 110; 178 -> 16; 179 -> 68; 180 -> 119; 181 -> 75; 182 -> 9; 183 -> 1
        184 -> 18; 185 -> 244; 186 -> 248; 187 -> 173; 188 -> 29; 189 -> 228; 190 -> 97; 191 -> 159
        192 -> 105; 193 -> 63; 194 -> 196; 195 -> 39; 196 -> 226; 197 -> 230; 198 -> 191; 199 -> 6
        200 -> 217; 201 -> 178; 202 -> 254; 203 -> 167; 204 -> 3; 205 -> 214; 206 -> 147; 207 -> 161
        208 -> 195; 209 -> 190; 210 -> 60; 211 -> 181; 212 -> 17; 213 -> 98; 214 -> 55; 215 -> 156
        216 -> 30; 217 -> 216; 218 -> 121; 219 -> 93; 220 -> 53; 221 -> 81; 222 -> 58; 223 -> 69
        224 -> 94; 225 -> 124; 226 -> 65; 227 -> 245; 228 -> 37; 229 -> 149; 230 -> 92; 231 -> 78
        232 -> 52; 233 -> 225; 234 -> 201; 235 -> 96; 236 -> 234; 237 -> 123; 238 -> 88; 239 -> 24
        240 -> 189; 241 -> 145; 242 -> 250; 243 -> 187; 244 -> 247; 245 -> 101; 246 -> 180; 247 -> 232
        248 -> 84; 249 -> 155; 250 -> 77; 251 -> 74; 252 -> 45; 253 -> 175; 254 -> 206
        else -> 57
      }
    }
  }
}
