// Stand-in for the host platform's common message bundle; a key it does not hold reads as !key!.
package com.intellij

object CommonBundle {
  @JvmStatic fun message(key: String?, vararg params: Any?): String = "!$key!"
}
