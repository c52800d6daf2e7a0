package com.intellij.cwm.plugin.users

import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.openapi.project.Project
import com.intellij.util.ui.update.MergingUpdateQueue
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.IViewableMap

/** Drops each user who leaves the session from the active clients that the remote clients' models list. */
class ActiveClientsTracker(project: Project) {
  internal val queue = MergingUpdateQueue("cwm.active.clients", 300)

  init {
    FollowMeManager.getInstance(project).users.advise(project.lifetime) { event ->
      if (event is IViewableMap.Event.Remove) queue.queue(RemoveClientUpdate(event.key))
    }
  }
}
