// Stand-in for the host platform's action presentations: text, description and state that tell
// their listeners of every change.
package com.intellij.openapi.actionSystem

import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import java.util.concurrent.ConcurrentHashMap

class Presentation(text: String? = null) {
  private val support = PropertyChangeSupport(this)
  private val clientProperties = ConcurrentHashMap<Any, Any>()

  var text: String? = text
    set(value) { val old = field; field = value; support.firePropertyChange(PROP_TEXT, old, value) }

  var description: String? = null
    set(value) { val old = field; field = value; support.firePropertyChange(PROP_DESCRIPTION, old, value) }

  var isEnabled: Boolean = true
    set(value) { val old = field; field = value; support.firePropertyChange(PROP_ENABLED, old, value) }

  var isVisible: Boolean = true
    set(value) { val old = field; field = value; support.firePropertyChange(PROP_VISIBLE, old, value) }

  var icon: javax.swing.Icon? = null
    set(value) { val old = field; field = value; support.firePropertyChange(PROP_ICON, old, value) }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = support.addPropertyChangeListener(listener)

  fun removePropertyChangeListener(listener: PropertyChangeListener) = support.removePropertyChangeListener(listener)

  val isEnabledAndVisible: Boolean get() = isEnabled && isVisible

  fun getClientProperty(key: Any): Any? = clientProperties[key]

  fun putClientProperty(key: Any, value: Any?) {
    if (value == null) clientProperties.remove(key) else clientProperties[key] = value
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: com.intellij.openapi.util.Key<T>): T? = clientProperties[key] as T?

  /** Sets a typed client property and tells the listeners under the key's name. */
  fun <T> putClientProperty(key: com.intellij.openapi.util.Key<T>, value: T?) {
    val old = clientProperties[key]
    if (value == null) clientProperties.remove(key) else clientProperties[key] = value
    support.firePropertyChange(key.toString(), old, value)
  }

  companion object {
    const val PROP_TEXT = "text"
    const val PROP_DESCRIPTION = "description"
    const val PROP_ENABLED = "enabled"
    const val PROP_VISIBLE = "visible"
    const val PROP_ICON = "icon"
  }
}

/** A group of actions; performing the group itself does nothing. */
abstract class ActionGroup : AnAction() {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}
