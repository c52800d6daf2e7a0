// Stand-in for the platform's UI DSL helpers: margins and validation results.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

class BeMargins(val left: Int, val top: Int, val right: Int, val bottom: Int)

object BeMarginsBuilder {
  @JvmStatic fun margin(left: Int, top: Int, right: Int, bottom: Int) = BeMargins(left, top, right, bottom)
}

data class ValidationCheckResult(val message: String? = null, val states: ValidationStates) {
  /** A failed check with its message. */
  constructor(message: String?) : this(message, ValidationStates.validationError)

  constructor(state: ValidationStates) : this(null, state)
}
