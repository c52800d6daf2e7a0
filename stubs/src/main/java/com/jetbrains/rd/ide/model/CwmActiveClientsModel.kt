// Stand-in for the platform's generated rd models: a client's solution model and its extension that
// lists the session's active clients.
package com.jetbrains.rd.ide.model

import java.util.concurrent.ConcurrentHashMap

class Solution {
  internal val extensions = ConcurrentHashMap<Class<*>, Any>()
}

class CwmActiveClientsModel {
  val activeClients: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

val Solution.cwmActiveClientsModel: CwmActiveClientsModel
  get() = extensions.getOrPut(CwmActiveClientsModel::class.java) { CwmActiveClientsModel() } as CwmActiveClientsModel
