// Stand-in for the host platform's scaled UI value, at scale 1.
package com.intellij.util.ui

class JBValue(private val value: Float) {
  val float: Float get() = value
  fun get(): Int = value.toInt()
}
