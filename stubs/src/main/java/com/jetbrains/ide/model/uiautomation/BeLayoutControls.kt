// Stand-in for the platform's generated UI-automation models: layout controls (span grids, scrollable
// and collapsible panels), check boxes, combo boxes, buttons and labels bound to a property.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

enum class BeSizingType { Fit, Fill }

enum class BeScrollbarPolicy { VERTICAL, HORIZONTAL, BOTH }

enum class BeFontStyle { REGULAR, BOLD, ITALIC, MONOSPACE }

class BeSpanGridCell(val control: BeControl, val width: BeSizingType, val span: Int, val offset: Int, val newRow: Boolean)

/** A grid of rows; each row holds cells that may span several columns. */
class BeSpanGrid(val name: String?) : BeControl() {
  val rows = Property<List<List<BeSpanGridCell>>>(emptyList())
}

class BeScrollablePanel(val content: BeControl, val policy: BeScrollbarPolicy) : BeControl()

class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  private val expanded = Property(expanded)

  fun isExpanded(): Property<Boolean> = expanded
}

class BeCheckbox(val text: String, val checked: Property<Boolean>) : BeControl()

class BeButton(val text: String, val action: () -> Unit) : BeControl() {
  fun click() = action()
}

class BeBoundLabel(val text: IPropertyView<String>) : BeControl()

class BeStyled(val control: BeControl, val style: BeFontStyle) : BeControl()

class BeSized(val control: BeControl, val minWidth: Int?, val maxWidth: Int?) : BeControl()
