package com.intellij.platform.split.connection.K

/** What the backend tells of a connection (name kept from the obfuscated build): its name, and whether the client binds a licence to it. */
class D(private val name: String, private val licenceBound: Boolean) {
  fun K(): String = name

  /** The obfuscated build had a second K() for this, differing by return type only. */
  fun licenceBound(): Boolean = licenceBound
}
