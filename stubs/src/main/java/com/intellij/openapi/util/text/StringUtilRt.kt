// Stand-in for the host platform's StringUtilRt and StringUtil: string helpers.
package com.intellij.openapi.util.text

object StringUtilRt {
  @JvmStatic fun startsWithIgnoreCase(text: String, prefix: String): Boolean = text.startsWith(prefix, ignoreCase = true)
}

object StringUtil {
  @JvmStatic fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
