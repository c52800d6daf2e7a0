// Stand-in for the host platform's disposer: disposes an object once, after the children registered under it.
package com.intellij.openapi.util

import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap

object Disposer {
  private val children = WeakHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.newSetFromMap(IdentityHashMap<Disposable, Boolean>())

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    synchronized(this) { children.getOrPut(parent) { ArrayList() }.add(child) }
  }

  @JvmStatic fun isDisposed(disposable: Disposable): Boolean = synchronized(this) { disposable in disposed }

  @JvmStatic fun dispose(disposable: Disposable) {
    val toDispose = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty()
    }
    toDispose.asReversed().forEach(::dispose)
    disposable.dispose()
  }
}
