package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.ResourceBundle

/** Messages shared by the host and the thin client; a key the bundle does not hold reads as !key!. */
object CodeWithMeCommonBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeCommonBundle") }

  @JvmStatic
  fun message(key: String?, vararg params: Any?): String =
    if (key != null && bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}
