package com.intellij.platform.split.connection.K

/**
 * The backend's product as the backend describes it (name kept from the obfuscated build): its code, build, baseline,
 * its plug-ins, and whether its licence may come attached to a plug-in.
 */
class z(
  private val code: String,
  private val build: String,
  private val baseline: Int,
  private val plugins: List<Plugin>,
  private val attachable: Boolean,
) {
  /** A plug-in of the backend: its name, id, product code, version and release date. */
  class Plugin(private val name: String, private val id: String, private val productCode: String?, private val version: String?, private val releaseDate: Long) {
    fun b(): String = name
    fun G(): String = id
    fun e(): String? = productCode
    fun g(): String? = version
    fun K(): Long = releaseDate
  }

  fun Z(): String = code

  fun K(): List<Plugin> = plugins

  fun b(): String = build

  /** The obfuscated build had a second K() for this, differing by return type only. */
  fun attachable(): Boolean = attachable

  /** The obfuscated build had a second b() for this, differing by return type only. */
  fun baseline(): Int = baseline
}
