/*
 * Extension point interface that checks, for one action in a client session, the timestamp set
 * sent with a request against the actual set, returning a TimestampUpgradeResult or null.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

interface BackendActionTimestampValidator {
  companion object {
    val EP: ExtensionPointName<BackendActionTimestampValidator> =
      ExtensionPointName("")
  }

  fun validate(
    session: ClientAppSession,
    actionId: String,
    requestSet: ActionTimestampSet,
    actualSet: ActionTimestampSet
  ): TimestampUpgradeResult?
}
