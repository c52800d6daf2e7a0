package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells the host how this client renders text, so the host can lay out text as the client will draw it. */
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Called when text of the host was drawn here at another size than the host measured it. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  companion object {
    @JvmStatic fun getInstance(): ThinClientFontMetricsReporterBase =
      ApplicationManager.getApplication().getService(ThinClientFontMetricsReporterBase::class.java)
  }
}
