// Stand-in for the host platform's icon set: plain named icons.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class NamedIcon(val name: String) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = 16
  override fun getIconHeight() = 16
  override fun toString() = name
}

object AllIcons {
  object General {
    @JvmField val BalloonError: Icon = NamedIcon("BalloonError")
    @JvmField val InspectionsOK: Icon = NamedIcon("InspectionsOK")
    @JvmField val InspectionsPause: Icon = NamedIcon("InspectionsPause")
    @JvmField val ArrowRight: Icon = NamedIcon("ArrowRight")
    @JvmField val ArrowDown: Icon = NamedIcon("ArrowDown")
  }
  object Ide {
    @JvmField val External_link_arrow: Icon = NamedIcon("External_link_arrow")
  }
  object Actions {
    @JvmField val Back: Icon = NamedIcon("Back")
  }
  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = NamedIcon("ToolWindowProject")
  }
  object Debugger {
    @JvmField val Console: Icon = NamedIcon("Console")
  }
}
