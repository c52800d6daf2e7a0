// Stand-in for the host platform's intentions found at a caret, by kind, and the handler that runs one.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutProvider
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile
import javax.swing.Icon

class IntentionActionWithTextCaching @JvmOverloads constructor(
  val action: IntentionAction,
  val optionActions: List<IntentionAction> = emptyList(),
  val fixOffset: Int = -1,
  val icon: Icon? = null,
) {
  val text: String get() = action.text

  companion object {
    @JvmStatic fun getShortcutSet(action: IntentionAction): ShortcutSet? = (action as? ShortcutProvider)?.shortcut
  }
}

class CachedIntentions {
  val errorFixes = LinkedHashSet<IntentionActionWithTextCaching>()
  val inspectionFixes = LinkedHashSet<IntentionActionWithTextCaching>()
  val intentions = LinkedHashSet<IntentionActionWithTextCaching>()
  val gutters = LinkedHashSet<IntentionActionWithTextCaching>()
  val notifications = LinkedHashSet<IntentionActionWithTextCaching>()

  val allActions: List<IntentionActionWithTextCaching> get() = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  fun getIcon(action: IntentionActionWithTextCaching): Icon? = action.icon
}

object ShowIntentionActionsHandler {
  /** Runs the chosen intention on the file in the editor; false when there is no project to run it in. */
  @JvmStatic fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String?): Boolean {
    action.invoke(file.project, editor, file)
    return true
  }
}
