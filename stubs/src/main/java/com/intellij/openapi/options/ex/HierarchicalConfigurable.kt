// Stand-in for the host platform's settings pages placed in the tree by a parent id, and ordered by weight.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.Configurable

interface HierarchicalConfigurable : Configurable {
  fun getParentId(): String?
  fun addChild(configurable: Configurable?): HierarchicalConfigurable
}

interface Weighted {
  fun getWeight(): Int
}
