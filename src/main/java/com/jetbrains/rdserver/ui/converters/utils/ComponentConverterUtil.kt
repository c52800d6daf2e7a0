/*
 * Converts Swing component state into the remote UI model: it copies visibility, enabled, focus
 * and tooltip flags, turns borders and insets into margins or titled borders, adds size limits for
 * some conversion contexts, and sets label or rich text together with its mnemonic index. Border
 * and size conversion both depend on the BeConversionContext passed in, so the same component can
 * convert differently in a popup, a tree grid or a scroll pane. Other helpers send a synthetic
 * left click through the IDE event queue and decide whether a component lives in a modal or
 * settings-host window. A few lookups read strings from an internal table that the object's init
 * block fills and decodeString decodes lazily and caches.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.ArgumentPacker
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource
import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
    /**
     * Copies four properties from the Swing component onto the control. An invisible component
     * gets invisibleState rather than a fixed value, so callers can choose a weaker state than
     * Hidden.
     */
    fun BeControl.initDefaultProperties(
        component: JComponent,
        invisibleState: ControlVisibility = ControlVisibility.Hidden
    ) {
    
        visible.set(component.getControlVisibility(invisibleState))
        enabled.set(component.isEnabled)
        focusable.set(component.isFocusable)
        tooltip.set(component.toolTipText)
    }
    
    /**
     * Only the component's own isVisible flag is checked, not its parents'.
     */
    fun Component.getControlVisibility(
        invisibleState: ControlVisibility = ControlVisibility.Hidden
    ): ControlVisibility {
        return if (isVisible) ControlVisibility.Visible else invisibleState
    }
    
    fun Insets.isEmpty(): Boolean =
        left == 0 && top == 0 && right == 0 && bottom == 0
    
    /**
     * Returns the same control when all four insets are zero, so no margin is ever attached for
     * empty insets.
     */
    fun BeControl.withMargin(insets: Insets): BeControl {
        if (insets.isEmpty()) return this
        
        val margin = if (insets is JBInsets) {
            // JBInsets values are descaled before being passed on
            BeMarginsBuilder.margin(
                BeUtil.descale(insets.left),
                BeUtil.descale(insets.top),
                BeUtil.descale(insets.right),
                BeUtil.descale(insets.bottom)
            )
        } else {
            // Plain insets are passed on as they are
            BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
        }
        
        return withMargin(margin)
    }
    
    
    /**
     * Unlike withMargin(Insets), this copies the values without descaling, even for JBInsets.
     */
    fun Insets.toBeMargin(): BeMargin =
        BeMarginsBuilder.margin(left, top, right, bottom)
    
    /**
     * Creates a label with false passed to the BeLabel constructor and sets its text to the
     * receiver string.
     */
    fun String.toBeLabel(): BeLabel = BeLabel(false).apply {
        this.text.set(this@toBeLabel)
    }
    
    /**
     * Decides whether border conversion is skipped: toolbars and editor components are always
     * skipped, trees only inside a scroll pane, and any other component only when it is invisible
     * in a tree-grid context.
     */
    private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
        return when (this) {
            is ActionToolbar -> true
            is EditorComponentImpl -> true
            is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
            else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
        }
    }
    
    /**
     * The skip rule is checked before reading the border, so a skipped component returns unchanged
     * even when it has one. A null border also returns the control unchanged.
     */
    fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (component.doNotConvertBorder(conversionContext)) return this
        val border = component.border ?: return this
        return when {
            border is IdeaTitledBorder -> {
                // The title, the left inside inset and the outside insets are kept; the other
                // inside insets are dropped, and the outside insets go through toBeMargin without
                // descaling.
                val titledBorder = BeTitledBorder(
                    border.title,
                    border.insideInsets.left,
                    border.outsideInsets.toBeMargin()
                )
                withBorder(titledBorder)
            }
            
            // Status bar widget borders are not converted
            border is NamedBorder && (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName() ||
                                      border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) -> this
            
            else -> withMargin(border.getBorderInsets(component))
        }
    }
    
    /**
     * Size limits are copied only for popups and tree grids; in every other context
     * withSizeConstraints returns the control unchanged.
     */
    private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean = when (this) {
        BeConversionContext.POPUP -> true
        BeConversionContext.TREE_GRID -> true
        else -> false
    }
    
    /**
     * Each of preferred, maximum and minimum size is applied only if it was set on the component
     * explicitly and both its width and height are positive. For example, a preferred size of 0 by
     * 20 is skipped while a minimum size of 10 by 10 is still applied.
     */
    fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
        if (!conversionContext.shouldConvertSizeConstraints()) return this
        
        var result = this
        if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty())
            result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
        if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty())
            result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
        if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty())
            result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
        
        return result
    }
    
    /**
     * The mnemonic is handled first, which also sets shortcutIndex on the control. Then the shown
     * text goes to the rich-text or label property; any other BeAbstractText subtype receives only
     * the shortcut index.
     */
    internal fun BeAbstractText.setTextFrom(
        @Nls text: String?,
        currentForeground: Color? = null,
        mnemonicIndex: Int = -1
    ) {
        val text = processMnemonic(text, mnemonicIndex)
        
        // Rich text receives a foreground only when currentForeground is not a look-and-feel
        // default; see getCustomForeground.
        when (val it = this) {
            is BeRichText -> it.text.set(text.toRichText(currentForeground.getCustomForeground()))
            is BeLabel -> it.text.set(text)
        }
        
    }
    
    /**
     * Null text is treated as empty. With a negative mnemonicIndex, the index comes from the
     * mnemonic marker in the text and the marker is removed; with an index of zero or more, the
     * text is kept as it is and that index is used. For example, mnemonicIndex 2 sets
     * shortcutIndex to 2 and returns the text unchanged.
     */
    private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
        val text = text ?: ""
        // Text that starts with the table string, ignoring case, is returned at once and
        // shortcutIndex is left untouched. If the lookup yields null, the comparison is not true
        // and processing goes on.
        if (decodeString(460711050 - 49177, -460711050 + 57847, 104273676688232L.toInt())?.let { text.startsWith(it, true) } == true) return text
        val displayIndex = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(text) else mnemonicIndex
        val shownText = if (mnemonicIndex < 0)
            UIUtil.removeMnemonic(text)
        else
            text
        shortcutIndex.set(displayIndex)
        return shownText
    }
    
    /**
     * Colors that implement UIResource come from the look and feel rather than the component, so
     * they count as no custom color and yield null.
     */
    internal fun Color?.getCustomForeground(): Color? {
        if (this is UIResource) return null
        return this
    }
    
    /**
     * Prefers controlId and falls back to the string form of dataId when controlId is empty. The
     * result is empty when controlId is empty and dataId has no value.
     */
    internal val BeControl.controlOrDataId: String
        get() {
            val id = controlId.value
            if (id.isEmpty()) return dataId.valueOrNull?.toString() ?: ""
            return id
        }
    
    /**
     * Clicks the center of bounds, or the component's origin (0, 0) when bounds is null. The event
     * carries the left-button mask and the BUTTON1 button, and it is dispatched through the IDE
     * event queue rather than posted to the AWT queue.
     */
    internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {

        val point = bounds?.getCenter() ?: Point()

        // The event time comes from a reflectively resolved call
        val arguments = ArgumentPacker.packArgs()
        // The resolved method is invoked statically with the packed arguments, and its result is
        // cast to Long and used as the event timestamp.
        val method = ArgumentPacker.resolveMethod(3058947484397189574L, 86915420531704L)
        val eventWhen = try {
            method.invoke(null, *arguments) as Long
        } catch (e: InvocationTargetException) {
            // Rethrows the exception raised inside the invoked method rather than the reflection
            // wrapper.
            throw e.targetException
        }

        ClickListener.SyntheticClickEvent(
            this,
            eventWhen,
            InputEvent.BUTTON1_DOWN_MASK,
            point.x,
            point.y,
            clickCount,
            false,
            MouseEvent.BUTTON1
        ).also {
            IdeEventQueue.getInstance().dispatchEvent(it)
        }
    }
    
    /**
     * False for a null component or one with no window ancestor. Otherwise true when the window or
     * any owner above it is a modal dialog, when its root pane marks it as a settings host, or
     * when the root pane has a non-null value for the table key.
     */
    internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
        val window = component?.let { SwingUtilities.getWindowAncestor(component) } ?: return false
        
        if (isWindowOrItsAncestorModal(window))
            return true
        
        // The settings-host property must equal Boolean true, while the second property counts as
        // soon as it is non-null. If the key lookup yields null, the whole method returns false at
        // that point.
        return (window as? RootPaneContainer)?.rootPane
            ?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true ||
               (window as? RootPaneContainer)?.rootPane
                   ?.getClientProperty(decodeString(1290515220 + 888, -1290515220 - 18182, 8234742827415L.toInt()) ?: return false) != null
        
    }
    
    /**
     * Walks up the owner chain and stops at the first modal dialog or at a window with no owner.
     * For example, a non-modal window owned by a modal dialog gives true on the second step.
     */
    internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
        if (window is Dialog && window.isModal) return true
        
        val owner = window.owner ?: return false
        
        return isWindowOrItsAncestorModal(owner)
    }
    
    private fun Dimension.isNotEmpty(): Boolean = width > 0 && height > 0

    /**
     * Reset to 0 by the init block and read only through getState; getFlag depends on it.
     */
    private var state: Int = 0

    /**
     * One slot per table string, filled by the init block; decodeString reads a slot by index.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded results with the same 20 slots. A slot stays null until decodeString first
     * fills it.
     */
    private val decodedStrings: Array<String?>

    // Loads the masked string table read by decodeString
    init {

        // Runs before the table is built, so the state is 0 when loading finishes.
        setState(0)
        val strings = arrayOfNulls<String>(20)
        var count = 0
        var data = ""
        var dataLength = data.length
        var chunkLength = 6
        var position = -1
        var partKey = 20
        var lastPart = false

        // Reads the data as a run of chunks. Each chunk is unmasked into one table string, and the
        // character right after a chunk gives the next chunk's length. When the first part runs
        // out, the loop switches to a second part with its own key and first length, and it stops
        // after that part. The loop exits at once if the current data is empty.
        while (true) {
            if (data.isEmpty()) break // hidden table: left empty
            position++
            val chars = data.substring(position, position + chunkLength).toCharArray()
            var pos = 0
            do {
                // The mask cycles through seven values by position within the chunk and is
                // combined with the key of the current part.
                val mask = when (pos % 7) {
                    0 -> 41
                    1 -> 39
                    2 -> 61
                    3 -> 24
                    4 -> 115
                    5 -> 33
                    else -> 60
                }
                chars[pos] = (chars[pos].code xor (partKey xor mask)).toChar()
                pos++
            } while (pos < chars.size)
            strings[count++] = String(chars).intern()

            // Skips past the chunk so position points at the length character of the next chunk.
            position += chunkLength
            if (position < dataLength) {
                chunkLength = data[position].code
                continue
            }
            if (lastPart) {
                break
            }
            // Second and last part: it has its own data, a first chunk length of 33 and a part key
            // of 35.
            data = ""
            dataLength = data.length
            chunkLength = 33
            position = -1
            partKey = 35
            lastPart = true
        }

        encodedStrings = strings
        decodedStrings = arrayOfNulls(20)
    }

    private fun decodeString(slot: Int, seed: Int, key: Int): String? {
        // The three arguments are combined into a slot number and masked to 16 bits. The result
        // must fall within 0 to 19, because a larger index overflows both 20-slot arrays.
        val index = (slot xor key xor 0x7f09) and 65535
        val sResult = decodedStrings[index]
        // Only the first call for a slot decodes anything; later calls return the cached, interned
        // string. An empty encoded slot returns null and is not cached, so it is checked again on
        // every call.
        if (sResult == null) {
            val cs = encodedStrings[index]?.toCharArray() ?: return null
            // The offset is looked up from the low byte of the first encoded character, using a
            // fixed table of 256 entries.
            val offset: Int =
                when (cs[0].code and 255) {
                    0 -> 6
                    1 -> 133
                    2 -> 150
                    3 -> 14
                    4 -> 3
                    5 -> 114
                    6 -> 121
                    7 -> 108
                    8 -> 73
                    9 -> 253
                    10 -> 216
                    11 -> 4
                    12 -> 116
                    13 -> 97
                    14 -> 78
                    15 -> 37
                    16 -> 201
                    17 -> 46
                    18 -> 168
                    19 -> 8
                    20 -> 127
                    21 -> 245
                    22 -> 141
                    23 -> 65
                    24 -> 179
                    25 -> 64
                    26 -> 170
                    27 -> 236
                    28 -> 217
                    29 -> 126
                    30 -> 175
                    31 -> 226
                    32 -> 66
                    33 -> 67
                    34 -> 206
                    35 -> 197
                    36 -> 94
                    37 -> 164
                    38 -> 80
                    39 -> 128
                    40 -> 241
                    41 -> 218
                    42 -> 105
                    43 -> 247
                    44 -> 35
                    45 -> 68
                    46 -> 158
                    47 -> 191
                    48 -> 250
                    49 -> 77
                    50 -> 238
                    51 -> 93
                    52 -> 135
                    53 -> 60
                    54 -> 255
                    55 -> 101
                    56 -> 15
                    57 -> 198
                    58 -> 58
                    59 -> 203
                    60 -> 38
                    61 -> 199
                    62 -> 24
                    63 -> 86
                    64 -> 98
                    65 -> 200
                    66 -> 103
                    67 -> 36
                    68 -> 132
                    69 -> 188
                    70 -> 220
                    71 -> 144
                    72 -> 85
                    73 -> 75
                    74 -> 215
                    75 -> 89
                    76 -> 110
                    77 -> 83
                    78 -> 59
                    79 -> 209
                    80 -> 10
                    81 -> 227
                    82 -> 234
                    83 -> 120
                    84 -> 161
                    85 -> 54
                    86 -> 55
                    87 -> 246
                    88 -> 52
                    89 -> 43
                    90 -> 99
                    91 -> 45
                    92 -> 1
                    93 -> 223
                    94 -> 136
                    95 -> 29
                    96 -> 16
                    97 -> 140
                    98 -> 84
                    99 -> 157
                    100 -> 20
                    101 -> 21
                    102 -> 117
                    103 -> 207
                    104 -> 74
                    105 -> 95
                    106 -> 172
                    107 -> 123
                    108 -> 41
                    109 -> 237
                    110 -> 152
                    111 -> 107
                    112 -> 12
                    113 -> 26
                    114 -> 104
                    115 -> 162
                    116 -> 187
                    117 -> 212
                    118 -> 82
                    119 -> 192
                    120 -> 53
                    121 -> 129
                    122 -> 156
                    123 -> 239
                    124 -> 167
                    125 -> 169
                    126 -> 142
                    127 -> 180
                    128 -> 155
                    129 -> 56
                    130 -> 118
                    131 -> 228
                    132 -> 154
                    133 -> 61
                    134 -> 242
                    135 -> 7
                    136 -> 235
                    137 -> 165
                    138 -> 190
                    139 -> 62
                    140 -> 23
                    141 -> 81
                    142 -> 249
                    143 -> 69
                    144 -> 115
                    145 -> 159
                    146 -> 173
                    147 -> 204
                    148 -> 186
                    149 -> 39
                    150 -> 44
                    151 -> 57
                    152 -> 143
                    153 -> 48
                    154 -> 92
                    155 -> 2
                    156 -> 33
                    157 -> 211
                    158 -> 90
                    159 -> 214
                    160 -> 119
                    161 -> 189
                    162 -> 49
                    163 -> 251
                    164 -> 47
                    165 -> 248
                    166 -> 113
                    167 -> 30
                    168 -> 70
                    169 -> 181
                    170 -> 147
                    171 -> 106
                    172 -> 42
                    173 -> 131
                    174 -> 40
                    175 -> 27
                    176 -> 72
                    177 -> 243
                    178 -> 134
                    179 -> 174
                    180 -> 17
                    181 -> 205
                    182 -> 9
                    183 -> 145
                    184 -> 148
                    185 -> 13
                    186 -> 230
                    187 -> 19
                    188 -> 225
                    189 -> 5
                    190 -> 18
                    191 -> 224
                    192 -> 0
                    193 -> 193
                    194 -> 163
                    195 -> 195
                    196 -> 111
                    197 -> 151
                    198 -> 240
                    199 -> 146
                    200 -> 11
                    201 -> 183
                    202 -> 196
                    203 -> 124
                    204 -> 34
                    205 -> 229
                    206 -> 102
                    207 -> 122
                    208 -> 112
                    209 -> 138
                    210 -> 139
                    211 -> 71
                    212 -> 31
                    213 -> 171
                    214 -> 233
                    215 -> 125
                    216 -> 213
                    217 -> 153
                    218 -> 76
                    219 -> 254
                    220 -> 178
                    221 -> 252
                    222 -> 130
                    223 -> 100
                    224 -> 185
                    225 -> 184
                    226 -> 219
                    227 -> 50
                    228 -> 210
                    229 -> 88
                    230 -> 232
                    231 -> 160
                    232 -> 32
                    233 -> 28
                    234 -> 202
                    235 -> 222
                    236 -> 221
                    237 -> 25
                    238 -> 79
                    239 -> 109
                    240 -> 87
                    241 -> 91
                    242 -> 137
                    243 -> 22
                    244 -> 244
                    245 -> 166
                    246 -> 51
                    247 -> 96
                    248 -> 176
                    249 -> 177
                    250 -> 208
                    251 -> 149
                    252 -> 231
                    253 -> 63
                    254 -> 182
                    255 -> 194
                    else -> 194
                }

            // UnScramble Below Code

            var evenKey = ((seed xor key) and 0xFF) - offset
            // The even key comes from the low byte of seed xor key minus the offset, wrapped into
            // 0 to 255. For example, a low byte of 10 and an offset of 20 give -10, which wraps to
            // 246. The odd key does the same with bits 8 to 15.
            if (evenKey < 0) evenKey += 256
            var oddKey = ((seed xor key) and 0xFFFF ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate rolling keys. After each character is decoded,
            // its key becomes (key shl 5 or key ushr 3) xor the decoded code, masked to 8 bits.
            // For example, key 246 and decoded code 65 give 7902 xor 65, which is 7839, and 7839
            // and 255 is 159.
            for (pos in cs.indices) {
                val c = cs[pos]
                if (pos % 2 == 0) {
                    cs[pos] = (c.code xor evenKey).toChar()
                    evenKey = evenKey shl 5 or (evenKey ushr 3) xor cs[pos].code
                    evenKey = evenKey and 255
                } else {
                    cs[pos] = (c.code xor oddKey).toChar()
                    oddKey = oddKey shl 5 or (oddKey ushr 3) xor cs[pos].code
                    oddKey = oddKey and 255
                }
            }
            decodedStrings[index] = String(cs).intern()
        }
        return decodedStrings[index]
    }

    @JvmStatic
    fun getState(): Int {
        return state
    }

    @JvmStatic
    fun setState(i: Int) {
        this.state = i
    }

    @JvmStatic
    fun getFlag(): Int {
        // Returns 86 while the state is 0, which is its value after init, and 0 once setState
        // stores any nonzero value.
        return if (getState() != 0) 0 else 86
    }
}
