// Stand-in for the host platform's threading annotation.
package com.intellij.util.concurrency.annotations

@Retention(AnnotationRetention.BINARY)
annotation class RequiresEdt
