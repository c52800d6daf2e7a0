package com.jetbrains.rdserver.unattendedHost

import java.text.MessageFormat
import java.util.ResourceBundle

/** Messages of the unattended host; a key the bundle does not hold reads as !key!. */
object CodeWithMeUnattendedHostBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.CodeWithMeUnattendedHostBundle") }

  @JvmStatic
  fun message(key: String?, vararg params: Any?): String =
    if (key != null && bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}
