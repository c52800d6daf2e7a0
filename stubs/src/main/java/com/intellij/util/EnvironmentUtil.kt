// Stand-in for the host platform's EnvironmentUtil: reads the process environment.
package com.intellij.util

object EnvironmentUtil {
  @JvmStatic fun getValue(name: String?): String? = name?.let { System.getenv(it) }
}
