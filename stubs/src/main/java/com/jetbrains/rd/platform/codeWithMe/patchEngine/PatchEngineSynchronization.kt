// Stand-in for the platform's patch-engine synchronisation data: the last client request that the
// patch engine queued in this context.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PatchEngineSynchronizationData(val lastQueuedRequest: Long) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<PatchEngineSynchronizationData>
}

fun CoroutineContext.getPatchEngineSynchronizationData(): PatchEngineSynchronizationData? = this[PatchEngineSynchronizationData]
