// Stand-in for the host platform's NlsContexts and NlsSafe: annotations that mark the kind of a user-visible text.
package com.intellij.openapi.util

object NlsContexts {
  annotation class NotificationTitle
  annotation class NotificationContent
  annotation class DialogTitle
  annotation class DetailedDescription
  annotation class LinkLabel
}

annotation class NlsSafe
