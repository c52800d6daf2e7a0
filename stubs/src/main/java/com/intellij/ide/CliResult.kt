// Stand-in for the host platform's command-line result and application lifecycle listener.
package com.intellij.ide

import com.intellij.util.messages.Topic

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
  fun appStarted() {}

  companion object {
    @JvmField val TOPIC = Topic(AppLifecycleListener::class.java)
  }
}
