// Stand-in for the host platform's localization marker annotation.
package com.intellij.openapi.util

@Retention(AnnotationRetention.BINARY)
annotation class NlsSafe
