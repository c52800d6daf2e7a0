/*
 * Reads the Jitsi URL from the thin-client configuration on every call. It also holds a
 * companion-level integer array that is set and read through static accessors.
 */
package com.intellij.cwm.connection.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.jetbrains.thinclient.config.ThinClientConfig

class JitsiUrlProviderImpl : JitsiUrlProvider {
  override fun getJitsiUrl(): String? = ThinClientConfig.Companion.getInstance().jitsiUrl()

  companion object {
    private var storedFlags: IntArray? = null

    // The array is created once, when the class is first loaded
    init {
      // An array is created only when none is stored. A later setFlags(null) clears it again.
      if (getFlags() == null) {
        setFlags(IntArray(2))
      }
    }

    @JvmStatic
    fun setFlags(value: IntArray?) {
      storedFlags = value
    }

    @JvmStatic
    fun getFlags(): IntArray? = storedFlags
  }
}
