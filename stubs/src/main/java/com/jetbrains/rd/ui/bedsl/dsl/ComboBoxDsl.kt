// Stand-in for the platform's UI DSL builders of combo boxes and borders.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeBordered
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** A combo box of the items' presentations; the item the client selects goes to [onSelect]. */
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, tooltip: String, onSelect: (T) -> Unit, presentation: (T) -> BeControl): BeComboBox =
  BeComboBox().apply {
    values.addAll(items.map(presentation))
    selectedIndex.set(items.indexOf(selected))
    this.tooltip.set(tooltip.ifEmpty { null })
    selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let(onSelect) }
  }

fun BeControl.withBorder(border: BeBorder): BeControl = BeBordered(this, border)
