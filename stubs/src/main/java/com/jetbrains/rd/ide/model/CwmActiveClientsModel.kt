// Stand-in for the platform's generated rd model extension of a solution that lists the session's
// active clients.
package com.jetbrains.rd.ide.model

import java.util.concurrent.ConcurrentHashMap

class CwmActiveClientsModel {
  val activeClients: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

val Solution.cwmActiveClientsModel: CwmActiveClientsModel
  get() = getOrCreateExtension(CwmActiveClientsModel::class.java) { CwmActiveClientsModel() }
