// Stand-in for the platform's generated popup models: balloons that a client shows, where they point,
// and the per-client model that holds them.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

enum class BePopupPosition { Below, Above, Left, Right }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

open class BePopupContext

data class BePopupPositionEditorContext(val textControlId: TextControlId, val position: BePopupPosition?) : BePopupContext()

data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val textControlId: TextControlId, val position: BePopupPosition?) : BePopupContext()

data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: BePopupPosition?) : BePopupContext()

data class BePopupPositionLuxContext(val windowId: Int, val x: Int, val y: Int, val position: BePopupPosition?) : BePopupContext()

data class BeBalloonSettings(val title: String?)

class BeBalloon(val control: BeBehaviorControl, val settings: BeBalloonSettings) {
  val context = Property<BePopupContext?>(null)
  val hideWithResult = Signal<Boolean>()
  val updateLayout = Signal<Unit>()
}

class BePopupUiModel {
  val beBalloons = ViewableMap<Int, BeBalloon>()
  val beListPopups = ViewableMap<Int, BeListPopup>()
}

val IProtocol.bePopupUiModel: BePopupUiModel get() = getOrCreateExtension(BePopupUiModel::class.java) { BePopupUiModel() }

/** A chooser popup that a client shows: its items' texts; the client chooses or hides it. */
class BeListPopup(val title: String?, val adText: String?, val items: List<String>, val isResizable: Boolean, val isMovable: Boolean, val requestFocus: Boolean) {
  val chooseItems = Signal<List<Int>>()
  val selectItem = Signal<Int>()
  val hide = Signal<Unit>()
}
