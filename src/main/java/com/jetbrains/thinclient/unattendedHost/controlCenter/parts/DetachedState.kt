package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

/** Whether the control center is detached from the toolbar into a window of its own, so moving the frame keeps it. */
@Volatile
private var detached = false

fun isDetached(): Boolean = detached

fun setDetached(value: Boolean) {
  detached = value
}
