package com.jetbrains.rdserver.externalSystem

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.externalSystem.autoimport.ExternalSystemProjectNotificationAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.externalSystemNotificationModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.core.protocolModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows the project's "load build changes" notification on the client whenever the host shows it. */
class BackendExternalSystemNotificationAwareHost(private val session: ClientProjectSession, private val scope: CoroutineScope) : LifetimedService() {
  init {
    val connection = session.project.messageBus.connect()
    serviceLifetime.onTermination { connection.dispose() }
    connection.subscribe(ExternalSystemProjectNotificationAware.Listener.TOPIC, object : ExternalSystemProjectNotificationAware.Listener {
      override fun onNotificationChanged(project: Project) {
        val isVisible = ExternalSystemProjectNotificationAware.getInstance(project).isNotificationVisible()
        scope.launch { BackendExternalSystemNotificationAwareHostListenerOnNotificationChangedClosure1x1(this@BackendExternalSystemNotificationAwareHost, isVisible)(this) }
      }
    })
  }

  internal fun sendChange(isVisible: Boolean) {
    session.protocolModel.externalSystemNotificationModel.notificationVisible.value = isVisible
  }
}
