// Stand-in for the platform's UI DSL extensions: collapsible panels and control visibility.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility

fun inCollapsiblePanel(content: BeControl, title: String, expanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(content, title, expanded)

fun BeControl.setVisibility(visible: Boolean) = this.visible.set(if (visible) ControlVisibility.Visible else ControlVisibility.Hidden)
