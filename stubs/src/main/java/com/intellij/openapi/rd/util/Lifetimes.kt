// Stand-in for the host platform's bridge to rd lifetimes: the application's lifetime ends when it exits.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.launch
import java.util.WeakHashMap

private val lifetimes = WeakHashMap<Application, LifetimeDefinition>()

val Application.lifetime: Lifetime get() = synchronized(lifetimes) { lifetimes.getOrPut(this) { LifetimeDefinition() } }

/** Launches a child coroutine of this scope on a background thread. */
fun kotlinx.coroutines.CoroutineScope.launchChildBackground(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job =
  launch(kotlinx.coroutines.Dispatchers.Default, block = block)
