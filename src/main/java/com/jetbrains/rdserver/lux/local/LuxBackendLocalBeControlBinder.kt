/*
 * Decides which Swing components in a Lux-adapted window become backend controls, and binds them.
 * accept is asked about each component and returns ACCEPT_SKIP_SUBTREE only for components
 * RemoteTransferUIManager marks as well controlizable, allowed consoles, eligible editors and JCEF
 * browser panels. bind then converts an accepted component to a backend model for the given
 * lifetime and suppresses its local painting for that same lifetime. It returns the model wrapped
 * in LxLocalBeControl, together with the host component.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }
    if (editor.editorKind != EditorKind.DIFF) {
      // The settings host is recognised only by its root pane client property being exactly true;
      // a window that is not a RootPaneContainer counts as not being the settings host.
      val isSettingsWindow = (adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
      if (isSettingsWindow) {
        // Editors inside the settings host window are not bound
        return false
      }
      if (adapter.window.isWindowOrItsAncestorModal()) {
        // Editors inside modal windows are not bound
        return false
      }
      // Any JScrollPane found on the parent path of the editor's component rejects the editor.
      val underScrollableComponent = isInsideScrollPane(component.editor.component)
      if (underScrollableComponent) return false
    }
    else {
      // always we should ignore diff
      return false
    }
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    return TreeTraverse.pathToRoot(component, Component::getParent).any { it is JScrollPane }
  }

  /**
   * Checks run in order and the first match returns. A console or editor that fails its own check
   * falls through to the later checks and ends at DO_NOT_ACCEPT.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is JBCefBrowser.MyPanel) {
      return AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    return AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo? {
    val session = adapter.session
    // Without a session no model can be tracked, so an error is logged and nothing is bound.
    if (session == null) {
      logger.error("Null backend remote session inside $adapter")
      return null
    }
    val beModel = component.toBeModel(TrackOptions(session, conversionContext = BeConversionContext.LUX), lifetime)
    // Painting suppression begins only after conversion and is undone when the lifetime ends.
    suppressPainting(component, lifetime)
    return BindingInfo(LxLocalBeControl(beModel), getHostComponent(component))
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // Painting suppression is not applied to JBCefBrowser; other components are only checked with isPaintedQuickly
    when (component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is LanguageConsoleImpl -> {
        // The LanguageConsoleImpl branch comes before ConsoleViewImpl in the when, so both its
        // editor and its console editor are suppressed.
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
      }
      is JBCefBrowser.MyPanel -> return
      else -> {
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn("isPaintedQuickly was false on first bind for $component")
        }
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // bracketIfAlive runs the first action only while the lifetime is alive and runs the second
    // when it terminates, so painting resumes once the binding ends.
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
  }

  private fun getHostComponent(component: JComponent): JComponent {
    if (component is EditorComponentImpl) {
      // For an editor, the host is the editor's scroll pane rather than the content component that
      // was accepted.
      return component.editor.scrollPane
    }
    return component
  }

  /**
   * Follows the owner chain recursively and returns true if any window in it is a modal Dialog. It
   * returns false once it reaches a window with no owner.
   */
  private fun Window.isWindowOrItsAncestorModal(): Boolean {
    if (this is Dialog && this.isModal) {
      return true
    }
    val owner = this.owner ?: return false
    return owner.isWindowOrItsAncestorModal()
  }

  companion object {
    private val logger = logger<LuxBackendLocalBeControlBinder>()
  }
}
