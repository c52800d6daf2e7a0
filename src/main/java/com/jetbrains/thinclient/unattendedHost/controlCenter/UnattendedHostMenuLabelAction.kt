package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.util.Key

/** The toolbar label of the unattended host's menu; its presentation carries the label's status. */
class UnattendedHostMenuLabelAction {
  companion object {
    /** The presentation's client property holding the latest [StatusLabelUpdate]. */
    @JvmField val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.STATUS_KEY")
  }
}
