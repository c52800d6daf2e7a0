// Stand-in for the host platform's Disposer: a tree of disposables; disposing a parent disposes its
// children first, each once.
package com.intellij.openapi.util

import java.util.Collections
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<com.intellij.openapi.Disposable, MutableList<com.intellij.openapi.Disposable>>()
  private val disposed = Collections.newSetFromMap(IdentityHashMap<com.intellij.openapi.Disposable, Boolean>())

  @JvmStatic fun newDisposable(): com.intellij.openapi.Disposable = object : com.intellij.openapi.Disposable {
    override fun dispose() {}
  }

  @JvmStatic fun register(parent: com.intellij.openapi.Disposable, child: com.intellij.openapi.Disposable) {
    synchronized(this) { children.getOrPut(parent) { mutableListOf() }.add(child) }
  }

  @JvmStatic fun dispose(disposable: com.intellij.openapi.Disposable) {
    val kids = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty()
    }
    kids.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
