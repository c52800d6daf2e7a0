package com.intellij.platform.split.connection.controlCenterTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** Delays the UI thread by the set delay once a second, to try the client under a slow UI. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val delay = MutableStateFlow<Duration?>(null)

  fun setDelay(uiDelay: Duration) {
    delay.value = uiDelay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch {
    delay.collectLatest(ConnectionWidgetDelayableUiProcessorLaunchUiDelaysProcessorInternalClosure2x1())
  }
}

enum class PingKind {
  DIRECT, UI;

  val description: String get() = name
}
