package com.intellij.platform.frontend.split.connection

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import org.jetbrains.annotations.ApiStatus

/**
 * Implementations of this interface are called when the frontend reconnects to a backend.
 * This allows storing parts of the frontend state and applying them back after reconnect.
 */
@ApiStatus.Internal
interface FrontendReconnectListener<T> {
  fun storeData(project: Project): T
  fun applyData(project: Project, data: T)

  companion object {
    val EP_NAME: ExtensionPointName<FrontendReconnectListener<*>> = ExtensionPointName("")
  }
}
