/*
 * Pushes a list of graphics device models into a remote control session; each update call replaces
 * the session's graphicsDevices value.
 */
package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteGraphicsDeviceModel

class GraphicsDevicesUpdate(
  private val session: RemoteControlSession,
  private val devicesModel: List<RemoteGraphicsDeviceModel>,
) {
  fun update() {
    session.graphicsDevices.set(devicesModel)
  }
}
