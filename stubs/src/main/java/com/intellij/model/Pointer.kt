// Stand-in for the host platform's pointers: a way back to an object after it may have changed.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}
