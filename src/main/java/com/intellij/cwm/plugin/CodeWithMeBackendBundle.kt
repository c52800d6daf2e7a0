package com.intellij.cwm.plugin

import java.text.MessageFormat
import java.util.ResourceBundle

/** Messages of the host's shared-session plug-in; a key the bundle does not hold reads as !key!. */
object CodeWithMeBackendBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeBackendBundle") }

  @JvmStatic
  fun message(key: String?, vararg params: Any?): String =
    if (key != null && bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}
