// Stand-in for the host platform's notifications: each one is recorded and printed.
package com.intellij.notification

import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class NotificationType { INFORMATION, WARNING, ERROR }

open class Notification(val groupId: String?, val title: String?, val content: String?, val type: NotificationType) {
  fun notify(project: Project?) {
    shown.add(this)
    println("[$type $title] $content")
  }

  companion object {
    @JvmField val shown: MutableList<Notification> = CopyOnWriteArrayList()
  }
}
