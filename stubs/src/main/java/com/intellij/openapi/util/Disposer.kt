// Stand-in for the host platform's disposer: disposing a parent disposes what was registered under it.
package com.intellij.openapi.util

import java.util.Collections
import java.util.WeakHashMap

object Disposer {
  private val children = Collections.synchronizedMap(WeakHashMap<Disposable, MutableList<Disposable>>())

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    children.getOrPut(parent) { ArrayList() }.add(child)
  }

  @JvmStatic fun dispose(disposable: Disposable) {
    children.remove(disposable)?.asReversed()?.forEach { dispose(it) }
    disposable.dispose()
  }

  @JvmStatic fun newDisposable(): Disposable = object : Disposable { override fun dispose() {} }
}
