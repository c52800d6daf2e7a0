/*
 * Turns a possibly null editor composite into a stream of selection states for the given
 * collector. A null composite emits a single null and completes. Otherwise, the composite's
 * selected-editor flow is forwarded: SelectionFlowAvailable filters its leading values, and
 * SelectionFlowState maps each remaining one, with mapLatest cancelling any unfinished mapping
 * when a newer value arrives.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

internal class GuestFileEditorManagerSpecialInlinedFlatMapLatestClosure : suspend (FlowCollector<SelectionState?>, EditorComposite?) -> Unit {
  override suspend operator fun invoke(flow: FlowCollector<SelectionState?>, composite: EditorComposite?) {
    when(composite) {
      null -> {
        // With no composite there is nothing to observe, so the collector receives exactly one
        // null value and no further updates.
        flow.emitAll(flowOf<SelectionState?>(null))
      }

      else -> {
        // Skip empty selections until the composite becomes available
        flow.emitAll(
          composite.selectedEditorWithProvider
            .dropWhile { SelectionFlowAvailable(composite)(it) }
            .mapLatest { SelectionFlowState(composite)(it) }
        )
      }
    }

  }
}
