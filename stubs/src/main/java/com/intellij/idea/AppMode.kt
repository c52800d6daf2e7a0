// Stand-in for the host platform's start modes: a remote-development host is told by a system property.
package com.intellij.idea

object AppMode {
  @JvmStatic fun isRemoteDevHost(): Boolean = System.getProperty("idea.remote.dev.host") == "true"
}
