// Stand-in for the platform's generated UI-automation combo boxes and borders.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.CopyOnWriteArrayList

enum class ValidationStyle { Default, Border }

/** A combo box: the presentations of its items and the index the client selected. */
abstract class BeAbstractComboBox : BeControl() {
  val values: MutableList<BeControl> = CopyOnWriteArrayList()
  val selectedIndex = Property(-1)
  val validationResult = Property<ValidationResult?>(null)
  val validationStyle = Property(ValidationStyle.Default)
}

class BeComboBox : BeAbstractComboBox()

class BeEditorComboBox(val editor: BeControl) : BeAbstractComboBox()

open class BeBorder

class BeEmptyBorder : BeBorder()

class BeBordered(val control: BeControl, val border: BeBorder) : BeControl()
