// Stand-in for the host platform's pool of reported IDE errors: tells its listeners of each new message.
package com.intellij.diagnostic

import java.util.concurrent.CopyOnWriteArrayList

object MessagePool {
  private val listeners = CopyOnWriteArrayList<(String) -> Unit>()

  @JvmStatic fun addListener(listener: (String) -> Unit) = listeners.add(listener)

  @JvmStatic fun addIdeFatalMessage(message: String) = listeners.forEach { it(message) }
}
