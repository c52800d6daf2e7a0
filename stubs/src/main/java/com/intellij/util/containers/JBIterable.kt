// Stand-in for the host platform's lazy iterables.
package com.intellij.util.containers

class JBIterable<E>(private val elements: Sequence<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = elements.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(elements.drop(count))
  fun find(condition: (E) -> Boolean): E? = elements.firstOrNull(condition)
  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(elements.filter(condition))
  fun first(): E? = elements.firstOrNull()

  companion object {
    @JvmStatic fun <E> generate(first: E?, next: (E) -> E?): JBIterable<E> = JBIterable(generateSequence(first, next))
  }
}
