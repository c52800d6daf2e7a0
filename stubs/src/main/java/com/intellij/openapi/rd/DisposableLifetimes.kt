// Stand-in for the host platform's bridge from disposables to rd lifetimes: a nested lifetime ends
// when its disposable is disposed.
package com.intellij.openapi.rd

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition().also { definition ->
  Disposer.register(this, object : Disposable {
    override fun dispose() = definition.terminate()
  })
}
