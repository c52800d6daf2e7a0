// Stand-in for the host platform's extended tool window (with its decorator) and the tool-window manager's listener topic.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import com.intellij.util.messages.Topic
import javax.swing.JComponent

interface ToolWindowEx : ToolWindow {
  /** The component that frames the tool window's content, with its header. */
  val decorator: JComponent?
}

interface ToolWindowManagerListener {
  fun toolWindowShown(toolWindow: ToolWindow) {}

  companion object {
    @JvmField val TOPIC = Topic(ToolWindowManagerListener::class.java)
  }
}
