// Stand-in for the platform's generated popup-menu models: a menu of items the client shows, with
// calls back to the host to run or preview an item and a request to open an item's submenu.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ui.icons.IconModel
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

data class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)

open class RdPopupWindowContext

class RdDefaultPopupWindowContext : RdPopupWindowContext()

open class RdIntentionPreviewInfo

data class RdIntentionPreviewHtml(val html: String) : RdIntentionPreviewInfo()

data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RichText?,
  val shortcut: RichText?,
  val actionId: String?,
  val tooltip: String?,
  val description: String?,
  val isSeparator: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isChecked: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customizableProperties: RdCustomizableIntentionActionProperties?,
)

class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val scrollIndex: Int)

class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val isResizable: Boolean) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}

class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}

class RdPopupMenuModel(
  val toolbarItems: List<RdPopupMenuModelItem>,
  val context: RdPopupWindowContext,
  val title: String?,
  val isSpeedSearchEnabled: Boolean,
  val isResizable: Boolean,
) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
