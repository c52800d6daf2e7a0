// Stand-in for the rd UI library's views of UI-automation controls: a Swing component bound to the control for a lifetime.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTextField

fun BeControl.getView(lifetime: Lifetime): JComponent {
  val view: JComponent = when (this) {
    is BeLabel -> JLabel(text.value)
    is BeTextBox -> JTextField(text.value).also { field ->
      text.advise(lifetime) { if (field.text != it) field.text = it }
      field.addActionListener { text.set(field.text) }
    }
    else -> throw IllegalArgumentException("no view for ${javaClass.name}")
  }
  enabled.advise(lifetime) { view.isEnabled = it }
  visible.advise(lifetime) { view.isVisible = it == com.jetbrains.ide.model.uiautomation.ControlVisibility.Visible }
  tooltip.advise(lifetime) { view.toolTipText = it }
  return view
}
