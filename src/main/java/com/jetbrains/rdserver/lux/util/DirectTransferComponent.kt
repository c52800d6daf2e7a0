package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** A Swing component that goes to the client as it is (pixels and input), not converted into controls. */
class DirectTransferComponent(val session: ClientAppSession, val component: JComponent, val dataContextPanel: JComponent?) : BeControl() {
  val isAlive: Boolean get() = !released
  @Volatile private var released = false

  internal fun release() { released = true }
}

fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: JComponent, dataContextPanel: JComponent? = null): BeControl =
  DirectTransferComponent(session, component, dataContextPanel).also { control -> lifetime.onTermination { control.release() } }
