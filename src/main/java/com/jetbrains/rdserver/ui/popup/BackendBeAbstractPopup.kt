package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BeListPopup
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Window
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.swing.JComponent
import javax.swing.SwingUtilities

/** A chooser popup that a client shows instead of the host; what the client chooses goes to the content's callbacks. */
class BackendBeAbstractPopup(private val settings: BePopupSettings, private var contentProvider: BeListPopupContentProvider<*>) : JBPopup {
  private val id = idCounter.incrementAndGet()
  private val host = BackendPopupModelHost.getInstance(settings.session)
  private val lifetimeDefinition = host.defineNestedLifetime()

  override val content: JComponent get() = contentProvider.component
  override var isVisible = false
    private set
  override val isDisposed: Boolean get() = lifetimeDefinition.isNotAlive

  fun setPopupContentProvider(provider: BeListPopupContentProvider<*>) {
    contentProvider = provider
  }

  override fun show(point: RelativePoint) {
    if (isVisible || isDisposed) return
    listeners().forEach { it.beforeShown(LightweightWindowEvent(this)) }
    val model = BeListPopup(settings.title, settings.adText, contentProvider.itemTexts, settings.resizable, settings.movable, settings.requestFocus)
    model.selectItem.advise(lifetimeDefinition) { contentProvider.select(it) }
    model.chooseItems.advise(lifetimeDefinition) { indices ->
      contentProvider.choose(indices)
      if (contentProvider.closeOnEnter) closeOk(true)
    }
    model.hide.advise(lifetimeDefinition) { cancel() }
    isVisible = true
    SwingUtilities.getWindowAncestor(content)?.let { popupWindows[settings.session to id] = it }
    host.uiModel.beListPopups[id] = model
  }

  override fun showInCenterOf(component: Component) = show(RelativePoint(component, java.awt.Point(component.width / 2, component.height / 2)))

  override fun showUnderneathOf(component: Component) = show(RelativePoint(component, java.awt.Point(0, component.height)))

  override fun addListener(listener: JBPopupListener) {
    settings.getPopupListeners().add(listener)
  }

  private fun listeners() = settings.getPopupListeners().filterNotNull()

  override fun closeOk(ok: Boolean) {
    if (isDisposed) return
    isVisible = false
    lifetimeDefinition.terminate()
    host.uiModel.beListPopups.remove(id)
    popupWindows.remove(settings.session to id)
    listeners().forEach { it.onClosed(LightweightWindowEvent(this, ok)) }
  }

  /** Closes unless the cancel callback refuses. */
  override fun cancel() {
    if (settings.cancelCallback?.compute() == false) return
    closeOk(false)
  }

  override fun dispose() = closeOk(false)

  companion object {
    private val idCounter = AtomicInteger()

    /** The obfuscator's guard holder: popups are converted while it holds no tag. */
    @Volatile
    private var tag: Any? = null

    private val popupWindows = ConcurrentHashMap<Pair<ClientAppSession, Int>, Window>()

    @JvmStatic
    fun getTag(): Any? = tag

    @JvmStatic
    fun getPopupWindow(id: Int, session: ClientAppSession): Window? = popupWindows[session to id]
  }
}
