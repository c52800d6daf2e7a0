// Stand-in for the host platform's string helpers.
package com.intellij.util.text

/** Null for an empty string, or with [nullizeSpaces] also for a blank one. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
