/*
 * Implements the platform Balloon interface for a client session by publishing the balloon as an
 * entry in a shared reactive model map instead of painting it locally. show() first filters out
 * flagged content, repeated shows and invisible targets, then notifies listeners. It converts the
 * content to a model bound to a nested lifetime, attaches a position context derived from the
 * target component, and inserts the model under a per-instance id. Closing can come from hide or
 * dispose, from the model's hideWithResult signal, or from removal of this id from the map. All of
 * these paths meet in hideAndDispose, which acts once, terminates the lifetime and removes the
 * entry; the lifetime's alive state also answers isDisposed and wasFadedOut.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.JLayeredPane

internal class RdBalloon(private val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {

  /**
   * Shared map of every balloon in the session's UI model; this instance owns only the entry under
   * balloonRdMapId, inserted at the end of show and removed in hideAndDispose.
   */
  private val beBalloons: IMutableViewableMap<Int, BeBalloon> = BackendPopupModelHost.getInstance(session).uiModel.beBalloons

  /**
   * Child of the popup model host's lifetime, so it also ends when the host ends; subscriptions
   * and the converted content model are bound to it, and terminating it in hideAndDispose detaches
   * them all.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime

  /**
   * Unique per instance because idCounter is one shared AtomicInteger; incrementAndGet returns the
   * new value, so the first balloon gets 1, the second 2.
   */
  private val balloonRdMapId: Int = idCounter.incrementAndGet()

  companion object {
    private val segmentKeys = intArrayOf(104, 74, 17, 94, 40, 99, 108)

    private val charKeys = intArrayOf(
      234, 81, 56, 222, 177, 130, 164, 250, 178, 175, 161, 181, 25, 86, 137, 50,
      206, 214, 182, 104, 225, 252, 142, 53, 2, 11, 243, 42, 190, 10, 15, 43,
      133, 254, 235, 94, 107, 246, 238, 162, 32, 132, 198, 112, 249, 196, 171, 64,
      201, 143, 51, 218, 4, 31, 116, 120, 180, 168, 230, 187, 27, 121, 217, 202,
      29, 8, 125, 176, 210, 97, 199, 68, 67, 6, 242, 55, 83, 138, 22, 200,
      85, 45, 26, 128, 141, 169, 63, 69, 66, 13, 59, 166, 70, 65, 18, 106,
      80, 207, 179, 30, 146, 255, 61, 149, 148, 82, 140, 135, 158, 231, 227, 248,
      170, 240, 220, 0, 244, 60, 35, 144, 21, 232, 9, 233, 185, 5, 228, 241,
      105, 239, 52, 186, 33, 126, 213, 47, 197, 71, 251, 49, 54, 122, 172, 76,
      151, 188, 89, 17, 74, 37, 157, 39, 14, 99, 90, 211, 12, 41, 98, 124,
      95, 48, 184, 3, 189, 216, 226, 91, 78, 103, 72, 159, 160, 229, 150, 102,
      79, 193, 131, 192, 16, 117, 221, 194, 87, 58, 28, 34, 147, 111, 113, 174,
      224, 204, 152, 173, 36, 237, 154, 23, 44, 219, 156, 191, 208, 183, 119, 247,
      114, 215, 7, 77, 40, 118, 75, 62, 110, 96, 209, 73, 46, 163, 123, 100,
      223, 129, 136, 195, 101, 165, 19, 167, 108, 24, 245, 155, 1, 139, 203, 57,
      84, 20, 153, 127, 88, 236, 205, 38, 93, 253, 115, 145, 109, 134, 92, 212
    )

    // Parallel tables indexed by the same slot: readSegments fills the first, and decrypt caches
    // its decoded form of each entry in the second.
    private val encryptedStrings = arrayOfNulls<String>(31)
    private val decryptedStrings = arrayOfNulls<String>(31)

    init {
      // The second run continues at the slot index that the first run returned, so the two runs
      // never overwrite each other's slots.
      val next = readSegments("", 7, 75, 0)
      readSegments("", 28, 87, next)
    }

    private val idCounter = AtomicInteger()

    private val logger = Logger.getInstance(RdBalloon::class.java)

    // Unpacks length-prefixed segments of the packed string table; returns the next free slot.
    private fun readSegments(data: String, firstLength: Int, key: Int, firstSlot: Int): Int {
      // Segments are length-prefixed: the caller supplies the first length, and each later length
      // is the char right after the previous segment, which is then skipped. With firstLength 3,
      // chars 0..2 fill one slot, char 3 gives n, and chars 4..3+n fill the next slot.
      var slot = firstSlot
      var start = 0
      var length = firstLength
      if (data.isEmpty()) return slot // hidden table: left empty
      while (true) {
        val chars = data.substring(start, start + length).toCharArray()
        for (i in chars.indices) {
          // Each char is xored with the run key combined with segmentKeys, cycling through its 7
          // entries by position.
          chars[i] = (chars[i].code xor (key xor segmentKeys[i % 7])).toChar()
        }
        encryptedStrings[slot++] = String(chars).intern()
        start += length
        if (start >= data.length) return slot
        length = data[start].code
        start++
      }
    }

    // Decodes one entry of the packed string table and caches the result.
    private fun decrypt(slotKey: Int, key: Int, seed: Int): String? {
      // Slot comes from slotKey xor seed xor a fixed mask, kept to the low 16 bits; the same
      // arguments always reach the same slot, so a second call returns the cached string.
      val slot = (slotKey xor seed xor 0x1529) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]?.toCharArray() ?: return null
      // The starting shift is chosen from charKeys by the low byte of the first stored char.
      val shift = charKeys[chars[0].code and 0xff]
      val mixed = key xor seed
      // Even positions start from the low byte of key xor seed and odd positions from the next
      // byte; each is reduced by the shift and wrapped back into 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and xors in the decoded char, so each output depends
          // on every earlier char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  /**
   * Copy-on-write lets a listener add listeners while an event is being fired without disturbing
   * the loop; as a set it stores a duplicate listener only once.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet()
  /**
   * Set only after beforeShown listeners have run and cleared in hideAndDispose; it blocks a
   * second concurrent show and is what wasFadedIn reports.
   */
  private var isShown = false

  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    // A static tracker has a fixed point; enrichContext takes the target from that point's
    // original component for this tracker type.
    show(PositionTracker.Static(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    // A null pane throws NullPointerException here.
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    // For a 200x100 component the anchor is (100, 50), relative to the component itself.
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }

  /**
   * Kept so hideAndDispose removes the content from the same container it was added to.
   */
  private var showingContainer: ShowingContainer? = null

  override fun show(tracker: PositionTracker<Balloon?>?, preferredPosition: Balloon.Position?) {
    val seed = 8008186322699L.toInt()
    logger.trace(decrypt(-1927646490 - 43206, -1927646490 - 40108, seed))

    // Flagged content is never published; returning before any state changes leaves isShown false
    // and notifies no listeners.
    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      logger.trace(decrypt(-1927646490 - 43205, 1927646490 + 44543, seed))
      return
    }

    if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      logger.trace(decrypt(-1927646490 - 43200, 1927646490 + 50785, seed))
      return
    }

    if (isShown) {
      logger.trace(decrypt(-1927646490 - 43199, 1927646490 + 60619, seed))
      return
    }

    val component = tracker?.component
    // Only an explicitly invisible component stops the show; a null tracker or a null component
    // passes, because null == false is false.
    if (component?.isVisible == false) {
      logger.trace(decrypt(-1927646490 - 43202, -1927646490 - 32189, seed))
      return
    }

    fireBeforeShown()
    isShown = true

    val targetComponent = tracker?.component
    // The project is resolved from the target's data context; with no target, null is passed to
    // ShowingContainer.getInstance.
    val project = if (targetComponent != null) {
      val dataContext = DataManager.getInstance().getDataContext(targetComponent)
      dataContext.getProject()
    }
    else {
      null
    }
    showingContainer = ShowingContainer.getInstance(project)
    showingContainer?.add(settings.content)

    val descriptor = TrackOptions(session, conversionContext = BeConversionContext.POPUP)
    // Content is converted into a model tracked on the balloon's own lifetime, so it is released
    // when the lifetime ends.
    val beBehaviorControl = BeBehaviorControl(settings.content.toBeModel(descriptor, lifetime))
    val beBalloon: BeBalloon = BeBalloon(beBehaviorControl, settings.toBeModel())
    // The position context is set before the entry is inserted into the map, so the model is
    // published with its placement already in place.
    enrichContext(beBalloon, tracker, preferredPosition)
    balloonBeModel = beBalloon

    // The model reports closing with a boolean that becomes isOk; the subscription lasts only as
    // long as the balloon lifetime.
    beBalloon.hideWithResult.advise(lifetime) {
      if (logger.isTraceEnabled) logger.trace(decrypt(-330820680 + 57669, 330820680 - 58289, 133031986258371L.toInt()) + it)
      hideAndDispose(isOk = it)
    }

    // Subscribed before the insertion below, so this balloon's own Add is seen and only traced;
    // only a Remove of this instance's id closes the balloon.
    beBalloons.adviseAddRemove(lifetime) { eventType, rdMapId, v ->
      val lambdaSeed = 112177920033866L.toInt()
      if (logger.isTraceEnabled) logger.trace(decrypt(1964215020 - 14707, 1964215020 - 4249, lambdaSeed) + eventType +
                                              decrypt(1964215020 - 14708, -1964215020 + 19679, lambdaSeed) + rdMapId)
      if (rdMapId == balloonRdMapId && eventType == AddRemove.Remove) {
        if (logger.isTraceEnabled) logger.trace(decrypt(1964215020 - 14701, 1964215020 - 4126, lambdaSeed) + rdMapId)
        hideAndDispose(isOk = false)
      }
      else {
        logger.trace(decrypt(1964215020 - 14702, -1964215020 + 6912, lambdaSeed))
      }
    }

    if (logger.isTraceEnabled) logger.trace(decrypt(-1927646490 - 43196, 1927646490 + 32447, seed) + balloonRdMapId +
                                            decrypt(-1927646490 - 43195, 1927646490 + 45576, seed))
    // Insertion publishes the balloon; it comes last so that both subscriptions are already
    // active.
    beBalloons[balloonRdMapId] = beBalloon

    beBalloon.updateLayout.fire(Unit)

    // The publisher is fetched from the application message bus on each access through the getter.
    balloonListener.balloonShown(this)
  }

  private val balloonListener: BalloonListener
    get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  private fun enrichContext(
    beBalloon: BeBalloon,
    tracker: PositionTracker<Balloon?>?,
    preferredPosition: Balloon.Position?
  ) {
    // With no tracker or no computable location, the balloon is published without any position
    // context.
    val relativePoint = tracker?.recalculateLocation(this) ?: return
    val bePosition = BeUtil.toBePosition(preferredPosition)
    val targetComponent = when (tracker) {
      is PositionTracker.Static<*> -> relativePoint.originalComponent
      else -> tracker.component
    }

    // Over the editor text area, a context from the point provider is used when it is already an
    // editor context. Otherwise one is built from the editor's text control id, anchored at the
    // editor's stored popup position when one is set.
    if (targetComponent is EditorComponentImpl) {
      val ctx = BeBackendContextProvider.getPointContext(session, relativePoint, null)
      if (ctx is BePopupPositionEditorContext) {
        beBalloon.context.set(ctx)
      }
      else {
        val editorImpl = targetComponent.editor
        // Without a text control id for this session, no context is set.
        val textControlId = BackendEditorHost.textControlIdForSession(editorImpl, session) ?: return
        val position = editorImpl.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
        val context = if (position == null) {
          BePopupPositionEditorContext(textControlId, bePosition)
        }
        else {
          // The visual position is converted to logical so the anchor is expressed in document
          // line and column.
          val logicalPosition = editorImpl.visualToLogicalPosition(position)
          val anchor = BeEditorAnchor(logicalPosition.line, logicalPosition.column, logicalPosition.leansForward)
          BePopupPositionEditorAnchorContext(anchor, textControlId, bePosition)
        }
        beBalloon.context.set(context)
      }
    }
    else if (targetComponent is EditorGutterComponentEx) {
      // A gutter whose editor is not an EditorImpl yields no context.
      val editorImpl = targetComponent.editor as? EditorImpl ?: return
      val textControlId = BackendEditorHost.textControlIdForSession(editorImpl, session) ?: return
      // The pixel point is mapped to a logical position, and only its line is sent.
      val logicalPosition = editorImpl.xyToLogicalPosition(relativePoint.originalPoint)
      val context = BePopupPositionEditorGutterContext(logicalPosition.line, textControlId = textControlId, position = bePosition)
      beBalloon.context.set(context)
    }
    else {
      // For any other component, the provider's context is used as is, and a null result leaves
      // the context unset.
      val context = BeBackendContextProvider.getPointContext(session, relativePoint, position = bePosition)
      if (context != null) {
        beBalloon.context.set(context)
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    return Dimension(0, 0)
  }

  override fun setBounds(bounds: Rectangle?) {
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  private fun fireBeforeShown() {
    for (listener in myPopupListeners) {
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  override fun hide() {
    logger.trace(decrypt(736875540 + 64125, -736875540 - 61110, 96268133915573L.toInt()))
    hideAndDispose(isOk = false)
  }

  override fun hide(ok: Boolean) {
    val seed = 33891467128458L.toInt()
    logger.trace(decrypt(-119797980 - 2935, 119797980 + 21624, seed) + ok + decrypt(-119797980 - 2936, -119797980 - 5051, seed))
    hideAndDispose(isOk = ok)
  }

  private fun hideAndDispose(isOk: Boolean) {
    val seed = 99336462517382L.toInt()
    logger.trace(decrypt(-1836028560 - 39857, 1836028560 + 52879, seed) + isOk)

    // Guard that makes closing run at most once. Disposer.dispose(this) at the end calls
    // dispose(), which re-enters here and stops at this check.
    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decrypt(-1836028560 - 39858, -1836028560 - 32993, seed))
      return
    }
    logger.trace(decrypt(-1836028560 - 39859, -1836028560 - 32938, seed))
    isShown = false

    showingContainer?.remove(settings.content)

    logger.trace(decrypt(-1836028560 - 39860, 1836028560 + 53071, seed))
    // Terminating before removing the map entry unsubscribes the map listener, so the Remove at
    // the end does not trigger a second close.
    lifetimeDefinition.terminate()
    // Runs after termination, so onClosed listeners already see isDisposed as true.
    fireOnClosed(isOk)

    logger.trace(decrypt(-1836028560 - 39861, -1836028560 - 32315, seed) + balloonRdMapId +
                 decrypt(-1836028560 - 39862, 1836028560 + 30144, seed))
    beBalloons.remove(balloonRdMapId)
    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {
  }

  override fun wasFadedIn(): Boolean {
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    // Same test as isDisposed: fading out is treated as lifetime termination.
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  override fun setTitle(title: String?) {
    settings.setTitle(title)
  }

  override fun dispose() {
    hideAndDispose(isOk = false)
  }

  override fun revalidate() {
    // Does nothing before show, because balloonBeModel is still null then.
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon?>) {
    // The tracker is ignored; the position context is not recomputed, and only a layout pass is
    // requested.
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  private var myOnClickListener: ActionListener? = null

  fun setOnClickListener(onClickListener: ActionListener?) {
    myOnClickListener = onClickListener
  }

  /**
   * Assigned in show and kept after hiding, so revalidate still fires on the last published model.
   */
  private var balloonBeModel: BeBalloon? = null

}
