package com.jetbrains.rdserver

/** The host user's settings for shared sessions. */
object BackendUserSettings {
  /** The name the host shows to its guests: the account name of the user running the IDE. */
  val hostUserName: String get() = System.getProperty("user.name")
}
