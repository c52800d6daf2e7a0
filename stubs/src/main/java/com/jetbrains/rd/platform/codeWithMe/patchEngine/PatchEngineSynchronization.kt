// Stand-in for the platform's patch-engine synchronisation data: the last client request that the
// patch engine queued in this context.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long) : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*> get() = Key

  companion object Key : CoroutineContext.Key<PatchEngineSynchronizationData>
}

fun CoroutineContext.getPatchEngineSynchronizationData(): PatchEngineSynchronizationData? = this[PatchEngineSynchronizationData]
