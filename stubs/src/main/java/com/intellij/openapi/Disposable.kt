// Stand-in for the host platform's Disposable: something that releases its resources once.
package com.intellij.openapi

interface Disposable {
  fun dispose()
}
