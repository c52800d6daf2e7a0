package com.intellij.platform.split.connection.K.X

/** The certificate extensions a connection reads (name kept from the obfuscated build); their ids are read through keyed lookups. */
class K private constructor() {
  companion object {
    private val instance = K()

    fun G(): K = instance
  }
}
