// Stand-in for fleet's vector clocks: a counter per replica, and a coroutine element that turns causality off.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>) {
  /** True when every counter of [other] is reached here. */
  fun dominates(other: CompressedVectorClock): Boolean = other.clock.all { (replica, time) -> (clock[replica] ?: 0) >= time }
}

class WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement) {
  companion object : CoroutineContext.Key<WithoutCausalityContextElement>
}
