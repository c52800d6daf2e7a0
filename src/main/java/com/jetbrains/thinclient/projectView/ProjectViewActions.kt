package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

/** The ids of the selected project-view nodes that the action applies to. */
fun AnActionEvent.getNavigatableIDs(): List<Int> =
  getData(PlatformCoreDataKeys.SELECTED_ITEMS).orEmpty().filterIsInstance<ThinClientProjectViewNode>().map { it.id }
