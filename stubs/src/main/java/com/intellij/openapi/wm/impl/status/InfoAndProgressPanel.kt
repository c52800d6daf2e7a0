// Stand-in for the host platform's status-bar progress panel: the client-property key of its placeholder balloons.
package com.intellij.openapi.wm.impl.status

object InfoAndProgressPanel {
  @JvmField val FAKE_BALLOON = Any()
}
