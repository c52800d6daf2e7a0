/*
 * Collects, in the coordinates of one drawing component, the areas covered by backend controls and
 * by Lux frontend panels, then fills each area with its own translucent color and outlines Lux
 * panels nested in backend controls. handleComponent is fed one component at a time with its
 * ancestor chain; it adds rectangles to, or cuts them from, two Area fields and a GeneralPath. For
 * components outside any control it inspects cell renderers through handleRenderersIfNeeded and
 * handleRenderer. paint only reads the accumulated shapes, so it must come after all components
 * are handled, and since nothing resets the fields, one instance serves one pass. Registry keys
 * and the client-property key come from the companion's decryptString, which caches each entry
 * after first use.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

internal class AreaPainter(
  val drawComponent: Component,
  val g: Graphics2D,
) {
  /**
   * Union of visible bounds of backend controls and backend-marked renderer cells, minus Lux
   * panels found inside them.
   */
  private val beControlShape = Area()
  private val luxControlShape = Area()
  /**
   * Outlines of Lux panels nested in a backend control; paint draws them opaque so such panels
   * stay marked after being cut out of beControlShape.
   */
  private val beControlLine = GeneralPath()

  /**
   * skip(1) drops the first element of parents, so the chain is expected to start with the
   * component itself.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // the closest ancestor that is a backend or Lux control
    val controlParent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
    val isComponentBeControl = isBeControl(component)
    val isComponentLuxControl = isLuxControl(component)
    // With no control ancestor controlParent is null, and both checks return false because null is
    // neither a JComponent nor a LuxFrontendPanel.
    val isParentBeControl = isBeControl(controlParent)
    val isParentLuxControl = isLuxControl(controlParent)

    // a control inside a control of the same kind is already covered by that parent
    if (isComponentBeControl && isParentBeControl) return
    if (isComponentLuxControl && isParentLuxControl) return
    // A backend control inside a Lux panel is cut out of the Lux area, so its pixels get only the
    // backend fill.
    if (isComponentBeControl) {
      val bounds = component.visibleBounds(drawComponent)
      beControlShape.add(Area(bounds))
      if (isParentLuxControl) {
        luxControlShape.subtract(Area(bounds))
      }
    }
    else if (isComponentLuxControl) {
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.add(Area(bounds))
      if (isParentBeControl) {
        // connect=false keeps each rectangle a separate closed subpath instead of joining it to
        // the previous outline.
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
    }
    else if (isParentLuxControl) {
      val bounds = component.visibleBounds(drawComponent)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
    }
    else if (!isParentBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  fun handleRenderersIfNeeded(component: JComponent) {
    // When this flag is false, each loop stops after its first row (for tables, after all columns
    // of row 0), and handleRenderer then marks the whole visible component from that one renderer.
    val preciseHighlighting = Registry.get(decryptString(2095092560, -2095089120, -2095101073)).asBoolean()
    when (component) {
      is JTree -> for (rowIdx in 0..<component.rowCount) {
        val node = component.getPathForRow(rowIdx).lastPathComponent
        val renderer = component.cellRenderer.getTreeCellRendererComponent(component, node, false, false, true, rowIdx, false)
        // The renderer is placed at the row's rectangle in the tree's coordinates, which
        // handleRenderer later adds to each control's offset.
        renderer.bounds = component.getRowBounds(rowIdx)
        handleRenderer(component, renderer, node, preciseHighlighting)
        if (!preciseHighlighting) break
      }
      is JTable -> for (rowIdx in 0..<component.rowCount) {
        for (colIdx in 0..<component.columnCount) {
          val node = component.getValueAt(rowIdx, colIdx)
          val renderer = component.getCellRenderer(rowIdx, colIdx)
            .getTableCellRendererComponent(component, node, false, false, rowIdx, colIdx)
          // getCellRect with includeSpacing=false gives the cell without intercell gaps.
          renderer.bounds = component.getCellRect(rowIdx, colIdx, false)
          handleRenderer(component, renderer, node, preciseHighlighting)
        }
        if (!preciseHighlighting) break
      }
      is JList<*> -> for (rowIdx in 0..<component.model.size) {
        val node = component.model.getElementAt(rowIdx)
        @Suppress("UNCHECKED_CAST")
        val renderer = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component, node, rowIdx, false, false)
        renderer.bounds = component.getCellBounds(rowIdx, rowIdx)
        handleRenderer(component, renderer, node, preciseHighlighting)
        if (!preciseHighlighting) break
      }
    }
  }

  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    // Lazy pre-order walk over the renderer and its children, keeping visible Lux or backend
    // controls; it is evaluated anew by each use below.
    val controls = UIUtil.uiTraverser(rendererComponent)
      .preOrderDfsTraversal()
      .filter { it.isVisible }
      .filter { isLuxControl(it) || isBeControl(it) }

    // A cell whose value is a BeControl always takes the else branch and marks the whole visible
    // component as backend.
    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // Laying out the detached renderer gives its children real bounds; without it the converted
      // rectangles below would be stale or empty.
      UIUtil.layoutRecursively(rendererComponent)
      val rendererIntersection = rendererComponent.bounds.intersection(component.visibleRect)
      // Renderer rows outside the visible rectangle contribute nothing.
      if (rendererIntersection.isEmpty) return
      for (control in controls) {
        val shape = when {
          isBeControl(control) -> beControlShape
          isLuxControl(control) -> luxControlShape
          else -> continue
        }
        // Example: a 10x10 control at (5,2) inside a 100x20 renderer at (0,40) gives (5,2,10,10),
        // clipped to the renderer unchanged, shifted below to (5,42,10,10) in the list, tree or
        // table, then converted to drawComponent.
        val controlBounds = SwingUtilities.convertRectangle(control, Rectangle(0, 0, control.width, control.height), rendererComponent)
        val componentIntersection = controlBounds.intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (componentIntersection.isEmpty) continue
        componentIntersection.x = componentIntersection.x + rendererComponent.x
        componentIntersection.y = componentIntersection.y + rendererComponent.y
        val forDrawComponent = SwingUtilities.convertRectangle(component, componentIntersection, drawComponent)
        shape.add(Area(forDrawComponent))
      }
    }
    else {
      val visibleBounds = component.visibleBounds(drawComponent)
      // JBIterable.first() yields null when no control was found; then only a BeControl cell value
      // still marks the area.
      val control = controls.first()
      when {
        // The backend case is tested first, so a renderer whose first control is backend is never
        // counted as Lux.
        isBeControl(control) || isBeControlData(nodeValue) -> beControlShape.add(Area(visibleBounds))
        isLuxControl(control) -> luxControlShape.add(Area(visibleBounds))
      }
    }
  }

  /**
   * visibleRect is in the component's own coordinates; converting it lets all shapes share
   * drawComponent's space.
   */
  private fun JComponent.visibleBounds(drawComponent: Component): Rectangle {
    val bounds = visibleRect
    val rectangle = SwingUtilities.convertRectangle(this, bounds, drawComponent)
    return rectangle
  }

  fun paint() {
    // Each color pairs one registry color with a second registry value used as its alpha.
    val luxControlColor = Registry.get(decryptString(1935702689, 1935686913, -1935695213))
      .getColor(Registry.get(decryptString(1935702690, -1935693035, -1935695213)))
    val beControlColor = Registry.get(decryptString(1935702691, -1935687165, -1935695213))
      .getColor(Registry.get(decryptString(1935702692, -1935697040, -1935695213)))

    // Lux is filled first and backend on top, so where the areas still overlap the backend color
    // covers it.
    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }

    // The outline reuses the backend color at full alpha 255, so nested panels stand out against
    // the translucent fills.
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  private fun isBeControl(component: Component?): Boolean {
    // A component counts as backend if it carries this client property with any non-null value or
    // is a BeControlsAccessibleJPanel.
    if (component is JComponent && component.getClientProperty(decryptString(-554217021, -554237203, 554207733)) != null) return true
    if (component is BeControlsAccessibleJPanel) return true
    return false
  }

  private fun isLuxControl(component: Component?): Boolean {
    return component is LuxFrontendPanel
  }

  private fun isBeControlData(data: Any?): Boolean {
    return data is BeControl
  }

  private fun RegistryValue.getColor(alpha: RegistryValue): Color {
    // A missing or unreadable color falls back to magenta before the alpha from the paired value
    // is applied.
    return UIUtil.toAlpha(asColor(JBColor.MAGENTA)!!, alpha.asInteger())
  }

  private companion object {
    /**
     * Both arrays have 15 slots indexed by decryptString's slot; decryptedStrings holds results
     * already decoded.
     */
    private val encryptedStrings = arrayOfNulls<String>(15)
    private val decryptedStrings = arrayOfNulls<String>(15)

    init {
      val count = unpackStrings("", 13, 30, 0)
      // The second block starts at the count returned by the first, so its entries follow in the
      // same table.
      unpackStrings("", 17, 117, count)
    }

    // splits a packed block into length-prefixed entries and removes the block mask from each of them
    private fun unpackStrings(data: String, firstLength: Int, blockKey: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (data.isNotEmpty()) { // hidden table: left empty
        position++
        val chars = data.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with blockKey combined with a mask that repeats every 7 positions;
          // for index 9, 9 % 7 = 2 selects 72.
          chars[index] = (chars[index].code xor (blockKey xor entryMask(index))).toChar()
          index++
        } while (index < chars.size)
        encryptedStrings[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
      }
      return count
    }

    private fun entryMask(index: Int): Int = when (index % 7) {
      0 -> 28
      1 -> 78
      2 -> 72
      3 -> 83
      4 -> 26
      5 -> 94
      else -> 7
    }

    /**
     * Maps the low byte of an entry's first char (0 to 255) to the offset subtracted from both
     * keys; 255 falls to the else value 109.
     */
    private fun tableOffset(marker: Int): Int = when (marker) {
      0 -> 67
      1 -> 137
      2 -> 3
      3 -> 175
      4 -> 92
      5 -> 69
      6 -> 26
      7 -> 58
      8 -> 12
      9 -> 154
      10 -> 8
      11 -> 81
      12 -> 77
      13 -> 226
      14 -> 224
      15 -> 135
      16 -> 187
      17 -> 171
      18 -> 232
      19 -> 27
      20 -> 138
      21 -> 173
      22 -> 253
      23 -> 7
      24 -> 169
      25 -> 43
      26 -> 234
      27 -> 132
      28 -> 84
      29 -> 136
      30 -> 18
      31 -> 148
      32 -> 24
      33 -> 164
      34 -> 145
      35 -> 64
      36 -> 208
      37 -> 244
      38 -> 60
      39 -> 36
      40 -> 225
      41 -> 45
      42 -> 188
      43 -> 247
      44 -> 37
      45 -> 237
      46 -> 248
      47 -> 182
      48 -> 54
      49 -> 147
      50 -> 180
      51 -> 4
      52 -> 177
      53 -> 114
      54 -> 30
      55 -> 229
      56 -> 174
      57 -> 90
      58 -> 196
      59 -> 11
      60 -> 33
      61 -> 246
      62 -> 103
      63 -> 19
      64 -> 155
      65 -> 250
      66 -> 185
      67 -> 140
      68 -> 40
      69 -> 70
      70 -> 51
      71 -> 238
      72 -> 96
      73 -> 101
      74 -> 242
      75 -> 245
      76 -> 21
      77 -> 65
      78 -> 112
      79 -> 156
      80 -> 189
      81 -> 107
      82 -> 128
      83 -> 35
      84 -> 2
      85 -> 71
      86 -> 239
      87 -> 57
      88 -> 17
      89 -> 41
      90 -> 167
      91 -> 78
      92 -> 127
      93 -> 99
      94 -> 199
      95 -> 22
      96 -> 94
      97 -> 160
      98 -> 111
      99 -> 47
      100 -> 119
      101 -> 149
      102 -> 105
      103 -> 15
      104 -> 133
      105 -> 130
      106 -> 9
      107 -> 73
      108 -> 198
      109 -> 32
      110 -> 72
      111 -> 125
      112 -> 195
      113 -> 50
      114 -> 0
      115 -> 213
      116 -> 176
      117 -> 221
      118 -> 121
      119 -> 98
      120 -> 243
      121 -> 216
      122 -> 211
      123 -> 228
      124 -> 75
      125 -> 157
      126 -> 191
      127 -> 34
      128 -> 170
      129 -> 215
      130 -> 48
      131 -> 254
      132 -> 241
      133 -> 219
      134 -> 192
      135 -> 168
      136 -> 20
      137 -> 252
      138 -> 87
      139 -> 181
      140 -> 63
      141 -> 166
      142 -> 55
      143 -> 38
      144 -> 117
      145 -> 197
      146 -> 230
      147 -> 194
      148 -> 49
      149 -> 200
      150 -> 82
      151 -> 152
      152 -> 85
      153 -> 56
      154 -> 186
      155 -> 210
      156 -> 102
      157 -> 1
      158 -> 223
      159 -> 142
      160 -> 93
      161 -> 108
      162 -> 201
      163 -> 179
      164 -> 151
      165 -> 190
      166 -> 204
      167 -> 76
      168 -> 129
      169 -> 222
      170 -> 62
      171 -> 29
      172 -> 79
      173 -> 139
      174 -> 44
      175 -> 202
      176 -> 240
      177 -> 218
      178 -> 231
      179 -> 14
      180 -> 86
      181 -> 5
      182 -> 6
      183 -> 118
      184 -> 251
      185 -> 116
      186 -> 162
      187 -> 134
      188 -> 115
      189 -> 88
      190 -> 59
      191 -> 16
      192 -> 212
      193 -> 184
      194 -> 227
      195 -> 120
      196 -> 28
      197 -> 74
      198 -> 150
      199 -> 10
      200 -> 141
      201 -> 193
      202 -> 42
      203 -> 25
      204 -> 104
      205 -> 178
      206 -> 68
      207 -> 236
      208 -> 183
      209 -> 158
      210 -> 126
      211 -> 159
      212 -> 89
      213 -> 52
      214 -> 100
      215 -> 161
      216 -> 214
      217 -> 124
      218 -> 66
      219 -> 255
      220 -> 39
      221 -> 203
      222 -> 205
      223 -> 123
      224 -> 110
      225 -> 13
      226 -> 144
      227 -> 23
      228 -> 91
      229 -> 122
      230 -> 61
      231 -> 233
      232 -> 220
      233 -> 209
      234 -> 143
      235 -> 113
      236 -> 153
      237 -> 165
      238 -> 106
      239 -> 31
      240 -> 80
      241 -> 206
      242 -> 46
      243 -> 163
      244 -> 83
      245 -> 172
      246 -> 131
      247 -> 235
      248 -> 146
      249 -> 207
      250 -> 97
      251 -> 217
      252 -> 95
      253 -> 53
      254 -> 249
      else -> 109
    }

    // decodes an entry of the string table on first use and caches it
    fun decryptString(slotKey: Int, streamKey: Int, classKey: Int): String? {
      // Only the low 16 bits of the three-way XOR are used; the result must be below 15 or the
      // array access throws.
      val slot = (slotKey xor classKey xor 0xffffd83b.toInt()) and 0xffff
      val cached = decryptedStrings[slot]
      if (cached != null) return cached
      val chars = encryptedStrings[slot]?.toCharArray() ?: return null
      val offset = tableOffset(chars[0].code and 0xff)
      val combinedKey = streamKey xor classKey
      // The low byte of combinedKey drives even positions and the next byte odd ones; each is
      // reduced by the offset and wrapped into 0 to 255, so a low byte of 10 with offset 67 gives
      // -57 + 256 = 199.
      var evenKey = (combinedKey and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combinedKey and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the char just decoded, so
          // every position depends on the decoded chars before it of the same parity and the loop
          // must run in order.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      // Interned and stored in the slot, so later calls with the same slot return the cached
      // string without decoding.
      val decrypted = String(chars).intern()
      decryptedStrings[slot] = decrypted
      return decrypted
    }
  }
}
