// Stand-in for the host platform's progress-reporting coroutine scope of rd code.
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

interface ProgressCoroutineScope : CoroutineScope

/** Runs [action] in a scope that reports its progress under [title] (printed here). */
suspend fun <T> withBackgroundProgressContext(title: String?, action: suspend (ProgressCoroutineScope) -> T): T = coroutineScope {
  println("[progress] $title")
  val scope = this
  action(object : ProgressCoroutineScope, CoroutineScope by scope {})
}
