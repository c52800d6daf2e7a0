package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.ResourceBundle

/** Messages of the split-mode frontend; a key the bundle does not hold reads as !key!. */
object PlatformFrontendSplitBundle {
  private val bundle by lazy { ResourceBundle.getBundle("messages.PlatformFrontendSplitBundle") }

  @JvmStatic
  fun message(key: String?, vararg params: Any?): String =
    if (key != null && bundle.containsKey(key)) MessageFormat.format(bundle.getString(key), *params) else "!$key!"
}
