package com.intellij.cwm.connection

/** Switches of the shared-session connection. */
object CwmFlags {
  /** The obfuscator's guard: false on the normal path, where a started connection is handed on. */
  @JvmStatic
  var isEnabled: Boolean = false

  /** The products whose licences carry shared sessions; their codes are not recovered in this copy. */
  @JvmStatic
  var licensedProductCodes: List<String> = emptyList()
}
