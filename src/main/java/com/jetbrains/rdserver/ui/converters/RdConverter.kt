package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JComboBox
import javax.swing.JLabel

/** Turns a Swing component into the control a client shows, kept in step for the lifetime. */
interface RdConverter<C : Component> {
  fun convert(component: C, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

/** Where a converted control is shown. */
enum class BeConversionContext { LUX, POPUP, TREE_GRID, SCROLL_PANE }

/**
 * How a conversion follows changes: host component changes go to the client ([componentChangeTrack]),
 * the client's changes go to the component ([modelChangeTrack]) between the two callbacks, and to the
 * component that [modelChangeComponentProvider] gives, when it gives one.
 */
class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = componentChangeTrack,
  val conversionContext: BeConversionContext = BeConversionContext.LUX,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)

/** Converters by the component class they take; a component goes to the converter of its nearest class. */
private val converters: Map<Class<*>, RdConverter<*>> = mapOf(JComboBox::class.java to JComboBoxConverter<Any?>())

/** The component as a client control; a label with no converter goes out as its text, anything else as a bare control. */
@Suppress("UNCHECKED_CAST")
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val converter = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOfOrNull { converters[it] } as RdConverter<Component>?
  return converter?.convert(this, trackOptions, lifetime) ?: when (this) {
    is JLabel -> BeLabel(text.orEmpty())
    else -> BeControl()
  }
}
