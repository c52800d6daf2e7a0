package com.jetbrains.thinclient.projectView

import com.intellij.ide.actions.WeighingNewActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.thinclient.services.ThinClientPermissionHost

internal class ThinClientWeighingNewActionGroup : WeighingNewActionGroup() {
  override fun update(e: AnActionEvent) {
    super.update(e)
    e.project ?: return
    val presentation = e.presentation
    // Write access is only queried when the group is still enabled
    presentation.isEnabled = presentation.isEnabled && ThinClientPermissionHost.getInstance().hasWriteAccess()
  }
}
