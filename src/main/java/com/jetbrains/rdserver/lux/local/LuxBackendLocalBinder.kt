package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/** Chooses the Swing parts of a hosted window that go to the client as controls of their own, and binds them. */
interface LuxBackendLocalBinder {
  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<LuxBackendLocalBinder>("com.intellij.luxBackendLocalBinder")
  }
}

enum class AcceptBehavior { ACCEPT_SKIP_SUBTREE, ACCEPT_CONTINUE, DO_NOT_ACCEPT }

/** The control that stands for a bound component, and the host component it covers. */
class BindingInfo(val control: LxLocalBeControl, val hostComponent: JComponent)
