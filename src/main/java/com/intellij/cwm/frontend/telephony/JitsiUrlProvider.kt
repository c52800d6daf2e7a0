package com.intellij.cwm.frontend.telephony

import com.intellij.openapi.extensions.ExtensionPointName

/** Gives the thin client the URL of the session's telephony (audio and video calls). */
interface JitsiUrlProvider {
  fun getJitsiUrl(): String?

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<JitsiUrlProvider> = ExtensionPointName("com.intellij.cwm.jitsiUrlProvider")
  }
}
