// Stand-in for the rd ide's patch engine of one client: changes are pushed into the open session and
// go to the client as one patch when the session closes.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.CompletableDeferred

class PatchSession(val name: String?, val accumulating: Boolean) {
  val items = ArrayList<RdPatchItem>()
  private val completed = CompletableDeferred<Unit>()

  internal fun complete() { completed.complete(Unit) }

  suspend fun awaitCompleted() = completed.await()
}

class AccumulatingSessionToken(val session: PatchSession)

class ChangeScopeBuilder internal constructor(private val engine: RdPatchEngine) {
  fun pushChange(item: RdPatchItem) {
    (engine.currentSession ?: error("No patch session is open")).items.add(item)
  }
}

interface PatchEngine {
  val currentChangeScope: ChangeScopeBuilder
  fun openNewSession(name: String?)
  fun closeCurrentSession(name: String?)
  fun openAccumulatingSession(isAlien: Boolean, details: String, reason: ChangeReason, session: ClientSession): AccumulatingSessionToken
}

class RdPatchEngine : PatchEngine {
  @Volatile var currentSession: PatchSession? = null
    private set

  /** The patches sent to the client, one per closed session. */
  val sentPatches = Signal<List<RdPatchItem>>()

  override val currentChangeScope = ChangeScopeBuilder(this)

  override fun openNewSession(name: String?) {
    if (currentSession == null) currentSession = PatchSession(name, accumulating = false)
  }

  override fun openAccumulatingSession(isAlien: Boolean, details: String, reason: ChangeReason, session: ClientSession): AccumulatingSessionToken =
    AccumulatingSessionToken(currentSession ?: PatchSession(details, accumulating = true).also { currentSession = it })

  override fun closeCurrentSession(name: String?) {
    val closed = currentSession ?: return
    currentSession = null
    if (closed.items.isNotEmpty()) sentPatches.fire(closed.items.toList())
    closed.complete()
  }
}
