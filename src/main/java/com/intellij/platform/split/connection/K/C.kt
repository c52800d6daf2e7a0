package com.intellij.platform.split.connection.K

/** A switch the connection keeps for the link it follows (name kept from the obfuscated build); a new link turns it off. */
class C private constructor() {
  @Volatile
  private var on = false

  fun K(on: Boolean) {
    this.on = on
  }

  /** Holds the one switch (name kept from the obfuscated build). */
  object b {
    private val switch = C()

    fun K(): C = switch
  }
}
