package com.jetbrains.thinclient.services

import com.intellij.openapi.application.ApplicationManager

/** The permissions the backend granted this client; none until the backend grants them. */
class ThinClientPermissionHost {
  @Volatile
  private var writeAccess = false

  fun hasWriteAccess(): Boolean = writeAccess

  fun setWriteAccess(granted: Boolean) {
    writeAccess = granted
  }

  companion object {
    @JvmStatic fun getInstance(): ThinClientPermissionHost = ApplicationManager.getApplication().getService(ThinClientPermissionHost::class.java)
  }
}
