// Stand-in for the platform's generated UI-automation models that converted Swing components use:
// control visibility, the base of text controls, titled borders, margins and size constraints.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

enum class ControlVisibility { Visible, Hidden }

/** A control that shows text; [shortcutIndex] is the index of its mnemonic character, or -1. */
abstract class BeAbstractText : BeControl() {
  val shortcutIndex = Property(-1)
}

typealias BeMargin = com.jetbrains.rd.ui.bedsl.dsl.util.BeMargins

class BeTitledBorder(val title: String?, val titleIndent: Int, val outsideMargin: BeMargin) : BeBorder()

enum class BeSizeKind { MIN, MAX, PREFERRED }

/** A control with one of its sizes set, in unscaled pixels. */
class BeSizeConstrained(val control: BeControl, val kind: BeSizeKind, val width: Int, val height: Int) : BeControl()
