package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.ui.LafManager
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Serves the control model of each client protocol: exit, restart and the host theme. */
class UnattendedHostRemoteControlHandler(private val coroutineScope: CoroutineScope) {
  fun createControlModelOnProtocol(lifetime: Lifetime, protocol: IProtocol) {
    val model = protocol.codeWithMeUnattendedHostControlModel
    model.exit.advise(lifetime) { delayMillis ->
      coroutineScope.launch(block = UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure1x1(delayMillis))
    }
    model.restart.advise(lifetime) { delayMillis ->
      coroutineScope.launch(block = UnattendedHostRemoteControlHandlerCreateControlModelOnProtocolClosure2x1(delayMillis))
    }
    model.editorScheme.advise(lifetime) { schemeName ->
      if (schemeName != null) setHostThemeLaf(schemeName)
    }
  }

  private fun setHostThemeLaf(schemeName: String) {
    val lafManager = LafManager.getInstance()
    val scheme = EditorColorsManager.getInstance().getScheme(schemeName)
    lafManager.setCurrentLookAndFeel(UnattendedHostRemoteControlHandlerSetHostThemeLafClosure(lafManager.currentUIThemeLookAndFeel.theme, scheme))
  }
}
