// Stand-in for the host platform's write-intent read action: runs the block on the event thread,
// which in this stand-in holds the write intent.
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> writeIntentReadAction(action: () -> T): T =
  if (java.awt.EventQueue.isDispatchThread()) action() else withContext(Dispatchers.EDT) { action() }
