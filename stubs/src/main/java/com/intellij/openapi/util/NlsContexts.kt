// Stand-in for the host platform's NlsContexts: annotations that mark the kind of a user-visible text.
package com.intellij.openapi.util

interface NlsContexts {
  @Retention(AnnotationRetention.BINARY)
  annotation class Button
  annotation class NotificationTitle
  annotation class NotificationContent
  annotation class DialogTitle
  annotation class DetailedDescription
  annotation class LinkLabel
}
