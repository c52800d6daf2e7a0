/*
 * Supplies the "do not ask again" option for a URL confirmation dialog, marking the domain as
 * trusted when the user ticks it.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.ui.DoNotAskOption
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.unattendedHost.settings.TrustedDomainsSettings

class UrlConfirmationDoNotAskOption(
  private val domain: String?,
  private val trustedDomainsSettings: TrustedDomainsSettings,
) : DoNotAskOption.Adapter() {
  /**
   * Requires a non-null domain; a null domain throws here.
   */
  override fun getDoNotShowMessage(): String = PlatformFrontendSplitBundle.message(DO_NOT_SHOW_MESSAGE_KEY, domain!!)

  override fun rememberChoice(isSelected: Boolean, exitCode: Int) {
    // An unticked box changes nothing, whatever the exit code.
    if (isSelected) {
      trustedDomainsSettings.makeTrusted(domain!!)
    }
  }

  private companion object {
    const val DO_NOT_SHOW_MESSAGE_KEY = ""
  }
}
