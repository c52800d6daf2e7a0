// Stand-in for the host platform's localisation context annotations.
package com.intellij.openapi.util

object NlsContexts {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
  annotation class NotificationContent

  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
  annotation class DialogTitle
}
