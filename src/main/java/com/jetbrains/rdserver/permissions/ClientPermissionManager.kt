package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/** What one client may do in a project: the controller may write files; a guest, once it is given the right. */
class ClientPermissionManager(private val session: ClientProjectSession) {
  @Volatile
  private var fileWriteAccessGiven = false

  fun setFileWriteAccess(given: Boolean) {
    fileWriteAccessGiven = given
  }

  fun hasFileWriteAccess(): Boolean = session.isController || fileWriteAccessGiven

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientPermissionManager =
      session.getService(ClientPermissionManager::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}
