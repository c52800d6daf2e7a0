package com.jetbrains.thinclient.ui

/** The notifications of the frontend that usage statistics may record, by display id. */
object FrontendNotificationsGroup {
  enum class DisplayId(val value: String) {
    SETTINGS_IMPORTED("thin.client.settings.imported"),
  }
}
