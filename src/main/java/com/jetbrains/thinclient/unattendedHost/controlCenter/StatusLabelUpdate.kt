package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind

/** A new status for the host label: the connection's state and a message to show beside the host name. */
data class StatusLabelUpdate(val kind: ConnectionStateKind, val message: String?)
