package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime

/** The host's follow-me registry: changed on the event thread only, with the host user registered from the start. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  init {
    application.invokeAndWait { initializeHostUser(project.lifetime) }
  }

  override fun assertIsDispatchThread() = ThreadingAssertions.assertEventDispatchThread()

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    LOG.info("$who follows ${whomUser.name}, who follows $transitiveFollowId: $who now follows $transitiveFollowId")
  }

  private companion object {
    val LOG = Logger.getInstance(BackendFollowMeManager::class.java)
  }
}
