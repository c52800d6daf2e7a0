// Stand-in for fleet's kernel: the local database's clock, the transactor of a coroutine, and waiting until the
// local database has seen everything a clock names.
package fleet.kernel

import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class VectorClock(val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock)
}

class DB(val clientClock: MutableStateFlow<VectorClock?> = MutableStateFlow(null))

fun db(): DB = DbContext.current()

class Transactor(val name: String) : AbstractCoroutineContextElement(Transactor) {
  companion object : CoroutineContext.Key<Transactor>
  override fun toString() = name
}

class TimedOutWaitingForClockException(message: String) : RuntimeException(message)

/** Suspends until the local database's clock reaches this one, for at most [timeoutMillis]. */
suspend fun CompressedVectorClock.await(timeoutMillis: Long = 30_000) {
  val local = DbContext.current().clientClock
  try {
    withTimeout(timeoutMillis) { local.first { it != null && it.compressed().dominates(this@await) } }
  }
  catch (e: TimeoutCancellationException) {
    throw TimedOutWaitingForClockException("clock $this not reached")
  }
}
