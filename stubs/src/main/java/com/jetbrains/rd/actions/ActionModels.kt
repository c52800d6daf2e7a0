// Stand-in for the rd platform's action helpers: ids for actions registered under none, and
// presentations as models.
package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.PresentationModel
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Gives an action with no registered id an id of its own for the session. */
class DynamicActionsIdHolder {
  private val ids = WeakHashMap<AnAction, String>()
  private val counter = AtomicInteger()

  fun getOrCreateId(action: AnAction): String = synchronized(ids) { ids.getOrPut(action) { "dynamic.${counter.incrementAndGet()}" } }
}

@Suppress("UNUSED_PARAMETER")
fun Presentation.toModel(action: AnAction, session: ClientAppSession): PresentationModel =
  PresentationModel(text, description, isEnabled, isVisible)
