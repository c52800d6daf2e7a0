// Stand-in for the host platform's end-user agreement store: the accepted version and the text of
// each product's agreement, kept in memory.
package com.intellij.ide.gdpr

import java.util.concurrent.ConcurrentHashMap

data class Version(val major: Int, val minor: Int) {
  fun isUnknown(): Boolean = major < 0
  override fun toString(): String = "$major.$minor"

  companion object {
    @JvmField val UNKNOWN = Version(-1, -1)
  }
}

object EndUserAgreement {
  private val accepted = ConcurrentHashMap<String, Version>()
  private val contents = ConcurrentHashMap<String, String>()

  @JvmStatic fun getAcceptedVersion(productName: String): Version = accepted[productName] ?: Version.UNKNOWN
  @JvmStatic fun setAccepted(productName: String, version: Version) { accepted[productName] = version }
  @JvmStatic fun updateContent(productName: String, content: String) { contents[productName] = content }
  @JvmStatic fun getContent(productName: String): String? = contents[productName]
}
