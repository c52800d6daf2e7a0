// Stand-in for the host platform's IDE message bundle; a key it does not hold reads as !key!.
package com.intellij.ide

object IdeBundle {
  @JvmStatic fun message(key: String?, vararg params: Any?): String = "!$key!"
}
