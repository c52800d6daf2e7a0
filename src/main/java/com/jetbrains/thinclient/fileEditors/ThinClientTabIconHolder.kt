package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.AnimatedIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.swing.Icon

/**
 * The icon of an editor tab whose content still comes from the backend: a loading spinner once the wait exceeds
 * the registry's delay, the tab's own icon (null) once the editors are available.
 */
class ThinClientTabIconHolder(private val scope: CoroutineScope, private val composite: EditorComposite) {
  @Volatile
  var icon: Icon? = null
    private set

  val delayFromRegistry: Long
    get() = Registry.intValue(DELAY_KEY, 500).toLong()

  fun setLoadingSpinner() {
    icon = AnimatedIcon.Default.INSTANCE
  }

  fun start(): Job = scope.launch {
    val loadingSpinnerWaiting = launch {
      ThinClientTabIconHolderLoadingSpinnerWaitingClosure1x1(this@ThinClientTabIconHolder)(this)
      ThinClientTabIconHolderClosure1x1x1(this@ThinClientTabIconHolder)()
    }
    ThinClientTabIconHolderIconProcessingWaitingClosure1x1(composite)(this)
    ThinClientTabIconHolderClosure1x1x2(loadingSpinnerWaiting)()
    icon = null
  }

  private companion object {
    const val DELAY_KEY = "thinclient.editor.tab.loading.spinner.delay"
  }
}
