/*
 * Packages a file selection as a suspending function of a CoroutineScope; invoking it ignores the
 * scope and hands the stored context and focus flag to the SelectInTarget.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.ide.FileSelectInContext
import com.intellij.ide.SelectInTarget
import kotlinx.coroutines.CoroutineScope

internal class BackendProjectViewPaneBindingSelectFromFrontendClosure2(
  private val selectInTarget: SelectInTarget,
  private val context: FileSelectInContext,
  private val requestFocus: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    selectInTarget.selectIn(context, requestFocus)
  }
}
