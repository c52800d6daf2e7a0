package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession

/** What a client's interaction started from; the UI that the host shows meanwhile belongs to it. */
abstract class FeelLuckyUiMarker

class ActionFeelLuckyUiMarker(val actionId: String) : FeelLuckyUiMarker()

/** Tracks, per client, the interaction that the host's UI currently answers, and whether it may show component popups. */
class BackendFeelLuckyUiHelper {
  private val currentMarker = ThreadLocal<FeelLuckyUiMarker?>()
  private val componentPopupAllowed = ThreadLocal<Boolean?>()

  val marker: FeelLuckyUiMarker? get() = currentMarker.get()

  val isComponentPopupAllowed: Boolean get() = componentPopupAllowed.get() == true

  fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T = with(currentMarker, marker, action)

  fun <T> allowComponentPopup(action: () -> T): T = with(componentPopupAllowed, true, action)

  private fun <V, T> with(local: ThreadLocal<V?>, value: V, action: () -> T): T {
    val outer = local.get()
    local.set(value)
    try {
      return action()
    }
    finally {
      local.set(outer)
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper =
      session.getService(BackendFeelLuckyUiHelper::class.java) ?: error("${session.clientId} holds no per-client services")
  }
}
