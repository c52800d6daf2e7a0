// Stand-in for the host platform's data sink, its shortcuts and the data keys of the project view.
package com.intellij.openapi.actionSystem

import java.awt.event.KeyEvent
import javax.swing.KeyStroke

interface DataSink {
  operator fun <T> set(key: DataKey<T>, data: T?)
}

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM = DataKey<Any>("selectedItem")
  @JvmField val SELECTED_ITEMS = DataKey<Array<*>>("selectedItems")
}

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField val ENTER = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
  @JvmField val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
}
