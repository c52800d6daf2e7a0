// Stand-in for the rd ide's patch engine of one client: changes are pushed into the open session and
// go to the client as one patch when the session closes.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.ide.model.ChangeReason
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.CompletableDeferred

class PatchSession(val name: String?, val accumulating: Boolean) {
  val items = ArrayList<RdPatchItem>()

  /** Where changes go into this session. */
  val changeScope: ChangeScopeBuilder = ChangeScopeBuilder { this }

  /** The changes gathered so far, as one patch; the session keeps none of them. */
  fun buildPatchAndClear(): RdPatch = RdPatch(items.toList()).also { items.clear() }
  private val completed = CompletableDeferred<Unit>()

  internal fun complete() { completed.complete(Unit) }

  suspend fun awaitCompleted() = completed.await()
}

class AccumulatingSessionToken(val session: PatchSession, private val onClose: () -> Unit = {}) : AutoCloseable {
  override fun close() = onClose()
}

class ChangeScopeBuilder internal constructor(private val target: () -> PatchSession?) {
  internal constructor(engine: RdPatchEngine) : this({ engine.currentSession })

  fun pushChange(item: RdPatchItem) {
    (target() ?: error("No patch session is open")).items.add(item)
  }
}

interface PatchEngine {
  val currentChangeScope: ChangeScopeBuilder
  fun openNewSession(name: String?)
  fun closeCurrentSession(name: String?)
  fun openAccumulatingSession(isAlien: Boolean, details: String, reason: ChangeReason, session: ClientSession): AccumulatingSessionToken
  /** A session of its own that closes with its token. */
  fun openAccumulatingSession(isAlien: Boolean, details: String?): AccumulatingSessionToken
  val hasActivePatch: Boolean
  fun softAssertThereIsNoActivePatch(details: String?)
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

  override fun openAccumulatingSession(isAlien: Boolean, details: String?): AccumulatingSessionToken {
    val opened = PatchSession(details, accumulating = true).also { currentSession = it }
    return AccumulatingSessionToken(opened) { if (currentSession === opened) closeCurrentSession(details) }
  }

  override val hasActivePatch: Boolean get() = currentSession != null

  override fun softAssertThereIsNoActivePatch(details: String?) {
    if (hasActivePatch) com.intellij.openapi.diagnostic.Logger.getInstance(RdPatchEngine::class.java).error("A patch is active: $details")
  }

  override fun closeCurrentSession(name: String?) {
    val closed = currentSession ?: return
    currentSession = null
    if (closed.items.isNotEmpty()) sentPatches.fire(closed.items.toList())
    closed.complete()
  }
}
