// Stand-in for the platform's UI DSL grid builders and bound controls: vertical grids of rows, span
// grids of cells, labels, check boxes, text boxes and combo boxes that follow their properties.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBoundLabel
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargined
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSized
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeSpanGridCell
import com.jetbrains.ide.model.uiautomation.BeStyled
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

class VerticalGridBuilder(val grid: BeGrid) {
  fun row(content: () -> BeControl) {
    grid.items.set(grid.items.value + content())
  }
}

class SpanGridBuilder(val grid: BeSpanGrid) {
  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, offset: Int, newRow: Boolean, content: () -> BeControl) {
    grid.rows.set(grid.rows.value + listOf(listOf(BeSpanGridCell(content(), width, span, offset, newRow))))
  }

  fun existingRowChild(width: BeSizingType, span: Int, offset: Int, newRow: Boolean, content: () -> BeControl) {
    val rows = grid.rows.value
    grid.rows.set(rows.dropLast(1) + listOf(rows.last() + BeSpanGridCell(content(), width, span, offset, newRow)))
  }
}

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeControl = BeGrid("vertical").also { VerticalGridBuilder(it).init() }

fun verticalGrid(name: String?, init: SpanGridBuilder.() -> Unit): BeSpanGrid = BeSpanGrid(name).also { SpanGridBuilder(it).init() }

fun scrollablePanel(policy: BeScrollbarPolicy, content: () -> BeControl): BeControl = BeScrollablePanel(content(), policy)

fun label(text: String?): BeLabel = BeLabel(text.orEmpty())

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeBoundLabel =
  BeBoundLabel(Property(text.value).also { bound -> text.advise(lifetime) { bound.set(it) } })

fun checkbox(text: String, checked: IProperty<Boolean>, lifetime: Lifetime): BeCheckbox {
  val state = Property(checked.value)
  checked.advise(lifetime) { state.set(it) }
  state.advise(lifetime) { checked.set(it) }
  return BeCheckbox(text, state)
}

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = text.textBox(lifetime)

/** A combo box of the items, its selection kept in step with the property both ways. */
fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, items: List<T>, render: (T) -> BeControl): BeControl =
  BeComboBox().apply {
    values.addAll(items.map(render))
    selected.advise(lifetime) { selectedIndex.set(items.indexOf(it)) }
    selectedIndex.advise(lifetime) { index -> items.getOrNull(index)?.let { selected.set(it) } }
  }

fun BeControl.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): BeControl = BeMargined(this, left, top, right, bottom)

fun BeControl.withCustomTextStyle(style: BeFontStyle): BeControl = BeStyled(this, style)

fun BeControl.withMinSize(width: Int): BeControl = BeSized(this, width, null)

fun BeControl.withMaxSize(width: Int): BeControl = BeSized(this, null, width)
