// Stand-in for the host platform's tool-window factories and their registrations.
package com.intellij.openapi.wm

import com.intellij.openapi.extensions.ExtensionPointName

interface ToolWindowFactory

/** The registration of a tool window: its id and the class of its factory. */
open class ToolWindowEP(val id: String, val factoryClass: String) {
  fun getToolWindowFactory(): ToolWindowFactory =
    Class.forName(factoryClass).getDeclaredConstructor().newInstance() as ToolWindowFactory

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowEP>("com.intellij.toolWindow")
  }
}
