// Stand-in for the host platform's completion lookup and its listeners.
package com.intellij.codeInsight.lookup

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

interface Lookup {
  val project: Project
}

interface LookupListener {
  fun uiRefreshed() {}
}

interface LookupManagerListener {
  fun activeLookupChanged(oldLookup: Lookup?, newLookup: Lookup?)

  companion object {
    @JvmField val TOPIC = Topic(LookupManagerListener::class.java)
  }
}
