// Stand-in for the host platform's bridge from rd lifetimes to disposables.
package com.intellij.openapi.rd

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/** A disposable that is disposed when the lifetime ends. */
fun Lifetime.createNestedDisposable(): Disposable = Disposer.newDisposable().also { onTermination { Disposer.dispose(it) } }

/** A lifetime that ends when the disposable is disposed. */
fun com.intellij.openapi.util.Disposable.defineNestedLifetime(): com.jetbrains.rd.util.lifetime.LifetimeDefinition =
  com.jetbrains.rd.util.lifetime.LifetimeDefinition().also { def ->
    com.intellij.openapi.util.Disposer.register(this, object : com.intellij.openapi.util.Disposable { override fun dispose() = def.terminate() })
  }

/** A lifetime that ends when the disposable is disposed. */
fun com.intellij.openapi.util.Disposable.createLifetime(): Lifetime = defineNestedLifetime().lifetime
