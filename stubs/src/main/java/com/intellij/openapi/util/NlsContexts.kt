// Stand-in for the host platform's NlsContexts: the localisation-context annotations on UI strings.
package com.intellij.openapi.util

interface NlsContexts {
    @Retention(AnnotationRetention.BINARY)
    annotation class Button
}
