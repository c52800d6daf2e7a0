// Stand-in for the platform's UI DSL: builders of the UI-automation controls, with validation that
// runs the rule on every text change and reports the result.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargined
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMargins
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

class BeGridBuilder(val grid: BeGrid) {
  fun add(control: BeControl) {
    grid.items.set(grid.items.value + control)
  }
}

fun horizontalGrid(init: BeGridBuilder.() -> Unit): BeGrid = BeGrid("horizontal").also { BeGridBuilder(it).init() }

fun BeGrid.setElement(control: BeControl) = items.set(listOf(control))

fun icon(lifetime: Lifetime, icon: IProperty<Icon>): BeIcon = BeIcon(Property(icon.value)).also { beIcon ->
  icon.advise(lifetime) { beIcon.icon.set(it) }
}

fun String.label(): BeLabel = BeLabel(this)

fun richText(text: RichText): BeRichText = BeRichText(text)

fun <T : BeControl> T.withMargin(margins: BeMargins): BeControl =
  BeMargined(this, margins.left, margins.top, margins.right, margins.bottom)

/** A text box that edits the property both ways. */
fun IProperty<String>.textBox(lifetime: Lifetime): BeTextBox {
  val text = Property(value)
  advise(lifetime) { text.set(it) }
  text.advise(lifetime) { set(it) }
  return BeTextBox(text)
}

fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox = apply {
  text.advise(lifetime) { value ->
    val check = rule(value)
    validationResult.fire(ValidationResult(check.states, check.message))
  }
}
