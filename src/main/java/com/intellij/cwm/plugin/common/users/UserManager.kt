package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.Property

/** The users of the project's shared session: who follows whom, and whether the session is on. */
class UserManager(private val project: Project) {
  val followers: IViewableMap<ClientId, ClientId>
    get() = FollowMeManager.getInstance(project).followers

  val sessionEnabled: Property<Boolean> = Property(false)

  companion object {
    @JvmStatic
    fun getInstance(project: Project): UserManager = project.service<UserManager>()
  }
}
