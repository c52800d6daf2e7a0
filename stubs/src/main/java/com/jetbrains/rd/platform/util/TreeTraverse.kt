// Stand-in for the rd platform's tree walks.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The node, its parent, and so on up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
