/*
 * Exposes details of the current frontend-backend connection, both as an extension interface and
 * as static companion accessors. Each accessor delegates to the first registered extension.
 */
package com.intellij.platform.frontend.split.connection

import com.intellij.openapi.extensions.ExtensionPointName

interface ConnectionInfoProvider {
  val sessionId: String
  val backendBuildNumber: String?
  val backendName: String
  val isControllerMode: Boolean
  val isSplitMode: Boolean

  companion object {
    private val EP_NAME = ExtensionPointName.create<ConnectionInfoProvider>("")

    /**
     * This is re-read on every access, and first() throws when no extension is registered.
     */
    private val first: ConnectionInfoProvider
      get() = EP_NAME.extensionList.first()

    val sessionId: String
      get() = first.sessionId

    val backendBuildNumber: String?
      get() = first.backendBuildNumber

    val backendName: String
      get() = first.backendName

    val isControllerMode: Boolean
      get() = first.isControllerMode

    val isSplitMode: Boolean
      get() = first.isSplitMode
  }
}
