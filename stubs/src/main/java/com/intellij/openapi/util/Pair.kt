// Stand-in for the host platform's Pair: two values, compared by value.
package com.intellij.openapi.util

open class Pair<A, B>(@JvmField val first: A, @JvmField val second: B) {
  fun getFirst(): A = first
  fun getSecond(): B = second

  override fun equals(other: Any?): Boolean = other is Pair<*, *> && first == other.first && second == other.second
  override fun hashCode(): Int = 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
  override fun toString(): String = "<$first,$second>"

  companion object {
    @JvmStatic fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
  }
}
