package com.jetbrains.thinclient.session.termination

/** Told when the thin client's session terminates: gives the message to show and work to run afterwards. */
interface ThinClientEventListener {
  fun getMessage(): String
  suspend fun runAfterTermination()
}
