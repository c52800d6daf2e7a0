// Stand-in for the host platform's bridge between rd lifetimes and disposables.
package com.intellij.openapi.rd

import com.intellij.openapi.util.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/** A disposable disposed when the lifetime ends. */
fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposer.newDisposable(debugName)
  onTermination { Disposer.dispose(disposable) }
  return disposable
}
