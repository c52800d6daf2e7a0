package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What a guest may do in the host's project. */
enum class CwmPermissionLevel { READ_ONLY, EDIT_FILES, FULL_ACCESS }

class ClientPermissionModel(@Volatile var level: CwmPermissionLevel)

/** The permissions of each guest of the project; a new guest may only read. */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.getOrPut(session.clientId) { ClientPermissionModel(CwmPermissionLevel.READ_ONLY) }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service<CwmSharedPermissionManager>()
  }
}

/** The permissions as the usage statistics record them. */
fun ClientPermissionModel.toStatisticsData(): String = level.name
