package com.intellij.cwm.session

/** Set once a session's connecting is aborted: no further peer connection is started for it. */
class AbortFlags {
  @Volatile
  var aborted: Boolean = false
}
