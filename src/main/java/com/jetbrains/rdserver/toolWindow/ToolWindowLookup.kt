package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor

/** The view-model extractor that applies to the tool window for this client, if any. */
internal fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  ToolWindowViewModelExtractor.EP_NAME.findFirstSafe { it.isApplicable(id, session) }

/** The factory of the registered tool window with this id, if any. */
internal fun findToolWindowFactory(id: String): ToolWindowFactory? =
  ToolWindowEP.EP_NAME.extensionList.firstOrNull { it.id == id }?.getToolWindowFactory()
