// Stand-in for the host platform's IDE starter: start() hands the lifecycle publisher to
// openProjectIfNeeded, as the host does once its frame is up.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.util.application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ApplicationStarter {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    coroutineScope {
      val app = application
      openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener.TOPIC))
    }
  }

  protected open suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    coroutineScope: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
  }
}
