// Stand-in for the host platform's typed keys and user-data holders.
package com.intellij.openapi.util

import java.util.concurrent.ConcurrentHashMap

class Key<T>(private val name: String) {
  override fun toString() = name

  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }
}

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

open class UserDataHolderBase : UserDataHolder {
  private val data = ConcurrentHashMap<Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T> getUserData(key: Key<T>): T? = data[key] as T?

  override fun <T> putUserData(key: Key<T>, value: T?) {
    if (value == null) data.remove(key) else data[key] = value
  }
}

typealias Disposable = com.intellij.openapi.Disposable

/** Disposes a parent's registered children with it, each once. */
object Disposer {
  private val children = java.util.WeakHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Disposable, Boolean>())

  @JvmStatic @JvmOverloads fun newDisposable(debugName: String = ""): Disposable = object : Disposable {
    override fun dispose() {}
    override fun toString() = debugName
  }

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    val disposeNow = synchronized(this) { if (parent in disposed) true else { children.getOrPut(parent) { ArrayList() }.add(child); false } }
    if (disposeNow) dispose(child)
  }

  @JvmStatic fun isDisposed(disposable: Disposable): Boolean = synchronized(this) { disposable in disposed }

  @JvmStatic fun dispose(disposable: Disposable) {
    val toDispose = synchronized(this) { if (!disposed.add(disposable)) return; children.remove(disposable).orEmpty() }
    toDispose.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}

/** Removes the value under [key] and returns what it was. */
fun <T> UserDataHolder.removeUserData(key: Key<T>): T? = getUserData(key).also { putUserData(key, null) }
