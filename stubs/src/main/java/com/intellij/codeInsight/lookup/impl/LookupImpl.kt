// Stand-in for the host platform's lookup: its items, and listeners told when the list is shown anew.
package com.intellij.codeInsight.lookup.impl

import com.intellij.codeInsight.lookup.Lookup
import com.intellij.codeInsight.lookup.LookupListener
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

open class LookupImpl(override val project: Project) : Lookup {
  val items: MutableList<Any> = CopyOnWriteArrayList()
  private val listeners = CopyOnWriteArrayList<LookupListener>()

  fun addLookupListener(listener: LookupListener) = listeners.add(listener)

  /** Shows the current items: every listener hears of it. */
  fun refreshUi() = listeners.forEach { it.uiRefreshed() }
}
