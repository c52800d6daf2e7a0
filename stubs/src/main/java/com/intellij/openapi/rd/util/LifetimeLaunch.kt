// Stand-in for the host platform's lifetime-bound coroutine launchers: background work in the
// lifetime's scope, and UI work as a child on the event thread.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job =
  coroutineScope.launch(Dispatchers.Default, block = action)

fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)
