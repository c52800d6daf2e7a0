package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with its component's properties while the conversion tracks the component. */
object ComponentPropertiesTrackerUtil {
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, beControl: BeControl, lifetime: Lifetime) {
    with(ComponentConverterUtil) { beControl.initDefaultProperties(component) }
    if (!trackOptions.componentChangeTrack) return
    trackComponentNamedProperty(component, "enabled", trackOptions, lifetime) { beControl.enabled.set(component.isEnabled) }
    trackComponentNamedProperty(component, JComponent.TOOL_TIP_TEXT_KEY, trackOptions, lifetime) { beControl.tooltip.set(component.toolTipText) }
  }

  /** Calls [handler] with the property's value now and on each change; a property with no name is not tracked. */
  fun trackComponentNamedProperty(component: JComponent, name: String?, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    if (name == null || !trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
    component.getClientProperty(name)?.let(handler)
  }
}
