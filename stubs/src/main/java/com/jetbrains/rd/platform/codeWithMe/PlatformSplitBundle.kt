// Stand-in for the platform's split-mode message bundle; a key it does not hold reads as !key!.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic fun message(key: String?, vararg params: Any?): String = "!$key!"
}
