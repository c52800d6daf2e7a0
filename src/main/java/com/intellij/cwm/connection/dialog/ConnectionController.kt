package com.intellij.cwm.connection.dialog

/** The obfuscator's guard of the connection dialog: not suppressed on the normal path. */
object ConnectionController {
  @Volatile
  private var suppressed = false

  @JvmStatic
  fun isSuppressed(): Boolean = suppressed
}

/** The thin client's connection service; the dialog listeners log under its category. */
class ConnectionService
