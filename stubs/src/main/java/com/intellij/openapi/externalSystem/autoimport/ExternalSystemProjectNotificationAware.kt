// Stand-in for the host platform's build-changes notification: whether a project's "load build
// changes" notification shows, and a topic that tells when it changes.
package com.intellij.openapi.externalSystem.autoimport

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

open class ExternalSystemProjectNotificationAware(private val project: Project) {
  @Volatile private var visible = false

  fun isNotificationVisible(): Boolean = visible

  /** Shows or hides the notification and tells the project's listeners. */
  fun setNotificationVisible(value: Boolean) {
    visible = value
    project.messageBus.syncPublisher(Listener.TOPIC).onNotificationChanged(project)
  }

  interface Listener {
    fun onNotificationChanged(project: Project)

    companion object {
      @JvmField val TOPIC = Topic(Listener::class.java)
    }
  }

  companion object {
    @JvmStatic fun getInstance(project: Project): ExternalSystemProjectNotificationAware = project.getService(ExternalSystemProjectNotificationAware::class.java)
  }
}
