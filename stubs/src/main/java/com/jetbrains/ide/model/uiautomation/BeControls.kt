// Stand-in for the platform's generated UI-automation models: controls whose state lives in
// reactive properties, as the client sees them.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import javax.swing.Icon

enum class ValidationStates { validationPassed, validationWarning, validationError }

class ValidationResult(val state: ValidationStates, val message: String? = null)

class RichTextPart(val text: String, val attributes: SimpleTextAttributes)

class RichText(val parts: List<RichTextPart>) {
  override fun toString() = parts.joinToString("") { it.text }
}

open class BeControl {
  val enabled = Property(true)
  val tooltip = Property<String?>(null)
  val visible = Property(ControlVisibility.Visible)
  val focusable = Property(true)
  /** The id a test or the client finds the control by; empty when it has none. */
  val controlId = Property("")
  val dataId = com.jetbrains.rd.util.reactive.OptProperty<Any>()
}

class BeLabel(val multiline: Boolean) : BeAbstractText() {
  val text = Property("")

  constructor(text: String) : this(false) {
    this.text.set(text)
  }
}

class BeRichText(text: RichText) : BeAbstractText() {
  val text = Property(text)
}

class BeIcon(val icon: Property<Icon>) : BeControl()

class BeLink(val text: String, val url: String?, val action: (() -> Unit)?) : BeControl() {
  fun click() = action?.invoke()
}

class BeTextBox(val text: Property<String>) : BeControl() {
  val validationResult = Signal<ValidationResult>()
}

class BeGrid(val orientation: String) : BeControl() {
  val items = Property<List<BeControl>>(emptyList())
}

class BeMargined(val control: BeControl, val left: Int, val top: Int, val right: Int, val bottom: Int) : BeControl()
