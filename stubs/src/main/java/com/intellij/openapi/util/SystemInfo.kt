// Stand-in for the host platform's operating-system facts, from the JVM's os.name.
package com.intellij.openapi.util

object SystemInfoRt {
  private val osName: String = System.getProperty("os.name")
  @JvmField val isWindows: Boolean = osName.startsWith("Windows")
  @JvmField val isMac: Boolean = osName.startsWith("Mac")
  @JvmField val isLinux: Boolean = osName.startsWith("Linux")
  @JvmField val isUnix: Boolean = !isWindows
}

object SystemInfo {
  @JvmField val OS_NAME: String = System.getProperty("os.name")
  @JvmField val isWindows: Boolean = SystemInfoRt.isWindows
  @JvmField val isMac: Boolean = SystemInfoRt.isMac
  @JvmField val isLinux: Boolean = SystemInfoRt.isLinux
}
