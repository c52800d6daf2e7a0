package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A remote page with a local page added to it: one page that shows, checks, applies and resets both. */
internal class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  private val local: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  override val displayName: String? get() = remote.displayName

  override fun getParentId(): String? = remote.getParentId()

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    if (configurable != null) ThinClientCompositeConfigurableWrapper(remote, configurable) else this

  override fun createComponent(): JComponent = JPanel().apply {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
    remote.createComponent()?.let { add(it) }
    local.createComponent()?.let { add(it) }
  }

  override val isModified: Boolean get() = remote.isModified || local.isModified

  override fun apply() {
    remote.apply()
    local.apply()
  }

  override fun reset() {
    remote.reset()
    local.reset()
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    local.disposeUIResources()
  }
}
