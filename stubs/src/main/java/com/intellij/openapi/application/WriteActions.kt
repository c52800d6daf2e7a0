// Stand-in for the host platform's suspending write action on the event thread.
package com.intellij.openapi.application

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> edtWriteAction(action: () -> T): T = withContext(Dispatchers.EDT) { action() }
