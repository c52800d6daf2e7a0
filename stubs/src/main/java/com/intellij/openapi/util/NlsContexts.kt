// Stand-in for the host platform's NlsContexts and NlsSafe: annotations that mark the kind of a user-visible text.
package com.intellij.openapi.util

import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE
import kotlin.annotation.AnnotationTarget.PROPERTY
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.TYPE
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

interface NlsContexts {
  @Retention(AnnotationRetention.BINARY)
  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class Button

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class NotificationTitle

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class NotificationContent

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class DialogTitle

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class DetailedDescription

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class LinkLabel

  @Target(TYPE, VALUE_PARAMETER, FUNCTION, PROPERTY, PROPERTY_GETTER, FIELD, LOCAL_VARIABLE)
  annotation class ConfigurableName
}
