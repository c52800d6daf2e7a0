// Stand-in for the host platform's document synchronisation hook of backend RPC calls.
package com.intellij.platform.rpc.backend.impl

interface DocumentSync {
  suspend fun awaitDocumentSync()
}
