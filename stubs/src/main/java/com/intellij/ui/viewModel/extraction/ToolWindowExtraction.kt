// Stand-in for the host platform's tool-window extraction extension points.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowFactory

/** Declares the extraction mode of one tool window. */
open class ToolWindowExtractorEP(val id: String, val mode: ToolWindowExtractorMode) {
  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowExtractorEP>("com.intellij.toolWindowExtractor")
  }
}

/** Extracts the view model of the tool windows it applies to. */
interface ToolWindowViewModelExtractor {
  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean
  fun getMode(): ToolWindowExtractorMode

  companion object {
    @JvmField val EP_NAME = ExtensionPointName<ToolWindowViewModelExtractor>("com.intellij.toolWindowViewModelExtractor")
  }
}

/** A tool-window factory whose content is a view model that each client draws itself. */
interface ViewModelToolWindowFactory : ToolWindowFactory
