// Stand-in for the host platform's agreement versions.
package com.intellij.ide.gdpr

data class Version(val major: Int, val minor: Int) {
  override fun toString() = "$major.$minor"
}
