package com.jetbrains.rdserver.lux.util

/** The obfuscator's guard holder: events flow while it holds no token. */
internal object GuardToken {
  @Volatile
  var token: Any? = null
}

internal fun guardToken(): Any? = GuardToken.token
